/*
 * Static entry points for Kotlin file helpers, each forwarding its arguments unchanged to the part
 * class that implements it. The $default forms take a mask whose bits mark which optional
 * arguments, such as the charset, fall back to their defaults.
 */
package kotlin.io;

import java.io.File;
import java.nio.charset.Charset;

/** Facade forwarding to the individual file utility parts. */
public abstract class FilesKt extends FilesKt__UtilsKt {
    public static boolean deleteRecursively(File file) {
        return FilesKt__UtilsKt.deleteRecursively(file);
    }

    /**
     * For a file named a.tar.gz this gives a.tar, since only the text after the last dot is
     * removed.
     */
    public static String getNameWithoutExtension(File file) {
        return FilesKt__UtilsKt.getNameWithoutExtension(file);
    }

    public static String readText$default(File file, Charset charset, int mask, Object marker) {
        return FilesKt__FileReadWriteKt.readText$default(file, charset, mask, marker);
    }

    public static void writeText$default(File file, String text, Charset charset, int mask, Object marker) {
        FilesKt__FileReadWriteKt.writeText$default(file, text, charset, mask, marker);
    }
}

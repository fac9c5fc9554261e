import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * Build step: copies kotlin-stdlib's multifile parts into a folder that only javac reads, so that the
 * facades in src/main/java/kotlin compile. Methods lose ACC_FINAL and ACC_SYNTHETIC, the non-generic
 * twins of a method with the same name and parameters become synthetic (javac skips them), and methods
 * taking an Appendable first declare IOException. Usage: KotlinView stdlib.jar outputDir
 */
public class KotlinView {
    public static void main(String[] args) throws Exception {
        try (ZipFile jar = new ZipFile(args[0])) {
            for (ZipEntry entry : Collections.list(jar.entries())) {
                // Only multifile parts of these four packages pass, e.g.
                // kotlin/text/StringsKt__StringsKt.class. \w also matches '_', so a name with
                // three underscores passes too.
                if (!entry.getName().matches("kotlin/(collections|io|sequences|text)/\\w+Kt__\\w+\\.class")) continue;
                byte[] bytes;
                try (InputStream in = jar.getInputStream(entry)) {
                    bytes = in.readAllBytes();
                }
                Map<String, Integer> twins = new HashMap<>();
                // The first pass only counts overloads, so SKIP_CODE spares reading the bodies.
                new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                        // The key keeps the name and parameters but drops the return type. Two
                        // methods that differ only in what they return count as 2.
                        twins.merge(name + desc.substring(0, desc.indexOf(')')), 1, Integer::sum);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
                // Flags 0 copies maxs and frames as read. That holds because no code changes, only
                // access flags and throws lists.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9, writer) {
                    @Override
                    public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                        // Cleared first, so after this step a method is synthetic only if it is a
                        // twin marked below.
                        access &= ~(Opcodes.ACC_FINAL | Opcodes.ACC_SYNTHETIC);
                        // A signature starting with '<' declares type parameters, so that twin
                        // stays visible to javac.
                        if (twins.get(name + desc.substring(0, desc.indexOf(')'))) > 1 && (sig == null || !sig.startsWith("<"))) {
                            access |= Opcodes.ACC_SYNTHETIC;
                        }
                        // This replaces any throws list the method had.
                        if (desc.startsWith("(Ljava/lang/Appendable;")) ex = new String[] {"java/io/IOException"};
                        return super.visitMethod(access, name, desc, sig, ex);
                    }
                }, 0);
                Path out = Paths.get(args[1], entry.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, writer.toByteArray());
            }
        }
    }
}

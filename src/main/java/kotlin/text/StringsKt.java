/*
 * Static entry points for Kotlin string helpers: each method forwards its arguments unchanged to
 * the part class that implements it and returns the result. Methods ending in $default take a mask
 * whose bits choose which optional parameters, such as ignoreCase, limit or missingDelimiterValue,
 * take their declared defaults, and pass the marker through untouched.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/** Facade forwarding to the individual string utility parts. */
public abstract class StringsKt extends StringsKt___StringsKt {
    /**
     * Any IOException raised by the Appendable while appending reaches the caller.
     */
    public static <T> void appendElement(Appendable appendable, T element,
            Function1<? super T, ? extends CharSequence> transform) throws IOException {
        StringsKt__StringBuilderKt.appendElement(appendable, element, transform);
    }

    /**
     * With ignoreCase set, "Hello" contains "ELL" is true; with it cleared, the same check is
     * false.
     */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt__StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains$default(CharSequence text, char c, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.contains$default(text, c, ignoreCase, mask, marker);
    }

    public static boolean contains$default(CharSequence text, CharSequence other, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt__StringsKt.contains$default(text, other, ignoreCase, mask, marker);
    }

    /**
     * Null for an empty text, otherwise the first character boxed as a Character.
     */
    public static Character firstOrNull(CharSequence text) {
        return StringsKt___StringsKt.firstOrNull(text);
    }

    /**
     * Returns -1 when the character does not occur at or after startIndex.
     */
    public static int indexOf$default(CharSequence text, char c, int startIndex, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt__StringsKt.indexOf$default(text, c, startIndex, ignoreCase, mask, marker);
    }

    /**
     * Searches backwards from startIndex, so "a.b.c" searched for "." from the end gives 3.
     */
    public static int lastIndexOf$default(CharSequence text, String string, int startIndex, boolean ignoreCase,
            int mask, Object marker) {
        return StringsKt__StringsKt.lastIndexOf$default(text, string, startIndex, ignoreCase, mask, marker);
    }

    public static Character lastOrNull(CharSequence text) {
        return StringsKt___StringsKt.lastOrNull(text);
    }

    /**
     * Splits lazily on \r\n, \n or \r, leaving the separators out of each line.
     */
    public static Sequence<String> lineSequence(CharSequence text) {
        return StringsKt__StringsKt.lineSequence(text);
    }

    /**
     * count must not be negative; "ab" repeated 3 times gives "ababab".
     */
    public static String repeat(CharSequence text, int count) {
        return StringsKt__StringsJVMKt.repeat(text, count);
    }

    public static String replace$default(String text, char oldChar, char newChar, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt__StringsJVMKt.replace$default(text, oldChar, newChar, ignoreCase, mask, marker);
    }

    /**
     * A limit of 0 means no limit, while a positive limit caps the number of parts, so "a,b,c"
     * split on ',' with limit 2 gives [a, b,c].
     */
    public static List split$default(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask,
            Object marker) {
        return StringsKt__StringsKt.split$default(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static List split$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask,
            Object marker) {
        return StringsKt__StringsKt.split$default(text, delimiters, ignoreCase, limit, mask, marker);
    }

    /**
     * Same splitting rules as split, but the parts are produced lazily as the sequence is walked.
     */
    public static Sequence splitToSequence$default(CharSequence text, char[] delimiters, boolean ignoreCase,
            int limit, int mask, Object marker) {
        return StringsKt__StringsKt.splitToSequence$default(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static boolean startsWith$default(String text, String prefix, boolean ignoreCase, int mask,
            Object marker) {
        return StringsKt__StringsJVMKt.startsWith$default(text, prefix, ignoreCase, mask, marker);
    }

    /**
     * "key=value" after "=" gives "value"; without the delimiter the result is
     * missingDelimiterValue, which defaults to the whole text.
     */
    public static String substringAfter$default(String text, String delimiter, String missingDelimiterValue,
            int mask, Object marker) {
        return StringsKt__StringsKt.substringAfter$default(text, delimiter, missingDelimiterValue, mask, marker);
    }

    /**
     * Cuts at the first occurrence, so "a.b.c" before '.' gives "a".
     */
    public static String substringBefore$default(String text, char delimiter, String missingDelimiterValue,
            int mask, Object marker) {
        return StringsKt__StringsKt.substringBefore$default(text, delimiter, missingDelimiterValue, mask, marker);
    }

    public static String substringBefore$default(String text, String delimiter, String missingDelimiterValue,
            int mask, Object marker) {
        return StringsKt__StringsKt.substringBefore$default(text, delimiter, missingDelimiterValue, mask, marker);
    }

    /**
     * Cuts at the last occurrence instead, so "a.b.c" before "." gives "a.b".
     */
    public static String substringBeforeLast$default(String text, String delimiter, String missingDelimiterValue,
            int mask, Object marker) {
        return StringsKt__StringsKt.substringBeforeLast$default(text, delimiter, missingDelimiterValue, mask,
                marker);
    }

    /**
     * Returns null instead of throwing for text that is not a decimal Int, such as "12x", or that
     * overflows, such as "2147483648".
     */
    public static Integer toIntOrNull(String text) {
        return StringsKt__StringNumberConversionsKt.toIntOrNull(text);
    }

    /**
     * Same rules as toIntOrNull but over the Long range, so "2147483648" parses here.
     */
    public static Long toLongOrNull(String text) {
        return StringsKt__StringNumberConversionsKt.toLongOrNull(text);
    }

    /**
     * Removes leading and trailing characters for which Char.isWhitespace is true, keeping inner
     * ones.
     */
    public static CharSequence trim(CharSequence text) {
        return StringsKt__StringsKt.trim(text);
    }
}

/*
 * Static entry points for Kotlin sequence helpers, each forwarding its arguments unchanged to the
 * part class holding the code and returning its result. The sequences returned by map, filter,
 * drop and plus are lazy, doing no work until a terminal call such as toList, firstOrNull or
 * joinToString walks them.
 */
package kotlin.sequences;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Facade forwarding to the individual sequence utility parts. */
public abstract class SequencesKt extends SequencesKt___SequencesKt {
    public static <T> Iterable<T> asIterable(Sequence<? extends T> sequence) {
        return SequencesKt___SequencesKt.asIterable(sequence);
    }

    /**
     * Wraps the sequence so that a second iteration throws IllegalStateException, guarding
     * sequences that can be read only once.
     */
    public static <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        return SequencesKt__SequencesKt.constrainOnce(sequence);
    }

    /**
     * count must not be negative; dropping 2 from a, b, c leaves c, and dropping more than the
     * length leaves an empty sequence.
     */
    public static <T> Sequence<T> drop(Sequence<? extends T> sequence, int count) {
        return SequencesKt___SequencesKt.drop(sequence, count);
    }

    public static <T> Sequence<T> emptySequence() {
        return SequencesKt__SequencesKt.emptySequence();
    }

    public static <T> Sequence<T> filter(Sequence<? extends T> sequence, Function1<? super T, Boolean> predicate) {
        return SequencesKt___SequencesKt.filter(sequence, predicate);
    }

    public static <T> Sequence<T> filterNotNull(Sequence<? extends T> sequence) {
        return SequencesKt___SequencesKt.filterNotNull(sequence);
    }

    /**
     * Null comes back both for an empty sequence and when the first element is itself null.
     */
    public static <T> T firstOrNull(Sequence<? extends T> sequence) {
        return SequencesKt___SequencesKt.firstOrNull(sequence);
    }

    /**
     * seedFunction gives the first element and nextFunction turns each element into the next; the
     * sequence ends at the first null, including a null seed.
     */
    public static <T> Sequence<T> generateSequence(Function0<? extends T> seedFunction,
            Function1<? super T, ? extends T> nextFunction) {
        return SequencesKt__SequencesKt.generateSequence(seedFunction, nextFunction);
    }

    public static String joinToString$default(Sequence sequence, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return SequencesKt___SequencesKt.joinToString$default(sequence, separator, prefix, postfix, limit, truncated,
                transform, mask, marker);
    }

    public static <T, R> Sequence<R> map(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transform) {
        return SequencesKt___SequencesKt.map(sequence, transform);
    }

    public static <T> Sequence<T> plus(Sequence<? extends T> sequence, Sequence<? extends T> elements) {
        return SequencesKt___SequencesKt.plus(sequence, elements);
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt___SequencesKt.toList(sequence);
    }
}

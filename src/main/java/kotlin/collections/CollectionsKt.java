/*
 * Gives Java callers one static entry point for Kotlin collection helpers. Each method takes the
 * receiver as its first argument and forwards it, with the other arguments unchanged, to the part
 * class that holds the real code, returning that result. The class extends one of those parts and
 * holds no fields, so calls need no particular order.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.sequences.Sequence;

/** Facade forwarding to the individual collection utility parts. */
public abstract class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        return CollectionsKt__MutableCollectionsKt.addAll(collection, elements);
    }

    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return CollectionsKt__CollectionsKt.arrayListOf(elements);
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.asSequence(iterable);
    }

    /**
     * Returns the collection's size when the iterable is a Collection and defaultSize otherwise,
     * which suits sizing a list built from an iterable of unknown length.
     */
    public static <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        return CollectionsKt__IterablesKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> List<T> emptyList() {
        return CollectionsKt__CollectionsKt.emptyList();
    }

    public static <T> List<T> filterNotNull(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.filterNotNull(iterable);
    }

    /**
     * Throws NoSuchElementException on an empty list rather than returning null; last below does
     * the same.
     */
    public static <T> T first(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.first(list);
    }

    /**
     * A 3-element collection gives 0..2, and an empty one gives the empty range 0..-1.
     */
    public static IntRange getIndices(Collection<?> collection) {
        return CollectionsKt__CollectionsKt.getIndices(collection);
    }

    /**
     * Index 3 on a 3-element list, or any negative index, yields null instead of an exception.
     */
    public static <T> T getOrNull(List<? extends T> list, int index) {
        return CollectionsKt___CollectionsKt.getOrNull(list, index);
    }

    /**
     * The mask's bits mark which optional arguments take their declared defaults, so the values
     * passed in those slots are not used.
     */
    public static String joinToString$default(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return CollectionsKt___CollectionsKt.joinToString$default(iterable, separator, prefix, postfix, limit,
                truncated, transform, mask, marker);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.last(list);
    }

    /**
     * Java picks this overload for a single argument; the vararg form below takes zero or several
     * elements.
     */
    public static <T> List<T> listOf(T element) {
        return CollectionsKt__CollectionsJVMKt.listOf(element);
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt__CollectionsKt.listOf(elements);
    }

    public static <T> List<T> listOfNotNull(T... elements) {
        return CollectionsKt__CollectionsKt.listOfNotNull(elements);
    }

    /**
     * Forwards to minOrNull, so an empty iterable gives null rather than an exception.
     */
    public static <T extends Comparable<? super T>> T min(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.minOrNull(iterable);
    }

    public static <T> List<T> optimizeReadOnlyList(List<? extends T> list) {
        return CollectionsKt__CollectionsKt.optimizeReadOnlyList(list);
    }

    public static <T> List<T> plus(Collection<? extends T> collection, T element) {
        return CollectionsKt___CollectionsKt.plus(collection, element);
    }

    public static <T> List<T> shuffled(Iterable<? extends T> iterable) {
        return CollectionsKt__MutableCollectionsJVMKt.shuffled(iterable);
    }

    public static <T> T single(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.single(iterable);
    }

    /**
     * Chosen whenever the argument's static type is a List, otherwise the Iterable form above
     * applies; both throw unless there is exactly one element.
     */
    public static <T> T single(List<? extends T> list) {
        return CollectionsKt___CollectionsKt.single(list);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return CollectionsKt___CollectionsKt.sortedWith(iterable, comparator);
    }

    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.toList(iterable);
    }

    public static <T> List<T> toMutableList(Collection<? extends T> collection) {
        return CollectionsKt___CollectionsKt.toMutableList(collection);
    }

    /**
     * The resulting set keeps first-seen order and drops later duplicates, so [b, a, b] becomes
     * [b, a].
     */
    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.toSet(iterable);
    }
}

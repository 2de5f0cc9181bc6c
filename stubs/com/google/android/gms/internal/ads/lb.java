package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.function.BiFunction;

/**
 * Ad service stand-in: counts a key once in a map of counts.
 */
public final class lb {

    private lb() {
    }

    public static <K> void u(Map<K, Integer> counts, K key, BiFunction<Integer, Integer, Integer> add) {
        counts.merge(key, 1, add);
    }
}

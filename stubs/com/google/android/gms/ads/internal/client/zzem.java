package com.google.android.gms.ads.internal.client;

import java.util.function.BiFunction;

/**
 * Ad service stand-in: adds two counts, for merging a count into a map.
 */
public final class zzem implements BiFunction<Integer, Integer, Integer> {

    @Override
    public Integer apply(Integer first, Integer second) {
        return first + second;
    }
}

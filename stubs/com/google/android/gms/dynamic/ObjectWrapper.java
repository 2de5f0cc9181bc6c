package com.google.android.gms.dynamic;

/**
 * Ad service stand-in: an object handed across to the ad service; z0 unwraps it.
 */
public final class ObjectWrapper<T> {

    private final T a;

    public ObjectWrapper(T object) {
        a = object;
    }

    public static Object z0(Object wrapper) {
        return ((ObjectWrapper<?>) wrapper).a;
    }
}

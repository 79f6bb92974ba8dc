/*
 * Declares a wrapper that reports whether its value can be serialized and hands back that value.
 */
package com.mapbox.search.utils.serialization;

public interface SerializableValue<T> {
    boolean isSerializable();
    T getValue();
}

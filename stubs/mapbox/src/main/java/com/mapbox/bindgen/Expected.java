// Stand-in for Mapbox bindgen's Expected (not served here): a value or an error. Members: those the app calls.
package com.mapbox.bindgen;

public final class Expected<E, V> {
    private final E error;
    private final V value;

    Expected(E error, V value) {
        this.error = error;
        this.value = value;
    }

    public boolean isValue() {
        return error == null;
    }

    public boolean isError() {
        return error != null;
    }

    public V getValue() {
        return value;
    }

    public E getError() {
        return error;
    }

    /** The error through {@code errorFun}, or the value through {@code valueFun}. */
    public <R> R fold(Transformer<E, R> errorFun, Transformer<V, R> valueFun) {
        return isError() ? errorFun.invoke(error) : valueFun.invoke(value);
    }

    public interface Transformer<T, R> {
        R invoke(T input);
    }
}

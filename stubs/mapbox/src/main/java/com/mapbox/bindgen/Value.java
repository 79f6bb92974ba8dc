// Stand-in for Mapbox bindgen's Value (not served here): one value of a style property. Members: those the app calls.
package com.mapbox.bindgen;

import java.util.Objects;

public final class Value {
    private final Object contents;

    private Value(Object contents) {
        this.contents = contents;
    }

    public static Value valueOf(boolean value) {
        return new Value(value);
    }

    public static Value valueOf(String value) {
        return new Value(value);
    }

    public Object getContents() {
        return contents;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Value && Objects.equals(((Value) other).contents, contents);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(contents);
    }

    @Override
    public String toString() {
        return String.valueOf(contents);
    }
}

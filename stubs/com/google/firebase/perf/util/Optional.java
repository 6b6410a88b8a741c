// Stand-in for firebase-perf's util.Optional (not served): a value that may be absent. get() returns
// it, isAvailable() tells whether it is there.
package com.google.firebase.perf.util;

import java.util.NoSuchElementException;

public final class Optional<T> {
    private final T value;

    /** A null value makes an absent Optional. */
    public Optional(T value) {
        this.value = value;
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean isAvailable() {
        return value != null;
    }
}

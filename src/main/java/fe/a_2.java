package fe;

import ee.b;

import serializers.n1_2;

public final class a_2 {
    /**
     * Returns the same instance when the descriptor check passes, otherwise a new wrapper around
     * it.
     */
    public static final <T> b<T> a(b<T> outcome) {
        // Wraps the value only when its descriptor is not nullable yet
        return !outcome.getDescriptor().b() ? new n1_2<>(outcome) : outcome;
    }
}

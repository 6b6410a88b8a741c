package fe;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.NullableSerializer;

public final class a_2 {
    /**
     * Returns the same instance when the descriptor check passes, otherwise a new wrapper around
     * it.
     */
    public static final <T> KSerializer<T> a(KSerializer<T> outcome) {
        // Wraps the value only when its descriptor is not nullable yet
        return !outcome.getDescriptor().isNullable() ? new NullableSerializer<>(outcome) : outcome;
    }
}

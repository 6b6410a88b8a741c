/*
 * Holds shared owner marker symbols for the mutex code and a factory that builds a MutexImpl,
 * passing false to its constructor.
 */
package app.sync;

import coroutines.NamedSymbol;

public final class MutexKt {
    public static final NamedSymbol NO_OWNER = new NamedSymbol("NO_OWNER");
    public static final NamedSymbol ALREADY_LOCKED_BY_OWNER = new NamedSymbol("ALREADY_LOCKED_BY_OWNER");

    public static MutexImpl createMutex() {
        return new MutexImpl(false);
    }
}

/*
 * Holds semaphore tuning values read through system properties, and the marker symbols that
 * semaphore slots can hold.
 */
package app.sync;

import app.util.GeneralUtilsKt;

import coroutines.NamedSymbol;

public final class SemaphoreConstants {
    public static final int MAX_SPIN_CYCLES = GeneralUtilsKt.getSystemInt(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

    public static final NamedSymbol PERMIT = new NamedSymbol("PERMIT");
    public static final NamedSymbol TAKEN = new NamedSymbol("TAKEN");
    public static final NamedSymbol BROKEN = new NamedSymbol("BROKEN");
    public static final NamedSymbol CANCELLED = new NamedSymbol("CANCELLED");

    /**
     * Sets the length of every SemaphoreSegment slot array and the value its getMaxSlots returns.
     */
    public static final int SEGMENT_SIZE = GeneralUtilsKt.getSystemInt(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}

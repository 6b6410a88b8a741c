/*
 * A segment in a linked chain of semaphore slots, each owning a fixed-size atomic array.
 * Cancelling an index overwrites that entry with CANCELLED, then reports the cleaned slot to the
 * base Segment.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import continuations.CollectorFunction;

import kotlinx.coroutines.internal.Segment;

public final class SemaphoreSegment extends Segment<SemaphoreSegment> {
    /**
     * Sized to SEGMENT_SIZE, so valid indexes run from 0 to SEGMENT_SIZE minus one.
     */
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(final long id, final SemaphoreSegment prev, final int pointers) {
        super(id, prev, pointers);
        this.slots = new AtomicReferenceArray<>(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getMaxSlots() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cancelSlot(final int index, final CollectorFunction context) {
        // The entry is marked CANCELLED before onSlotCleaned runs, so the base class already sees
        // the cancelled state when it is notified.
        this.slots.set(index, SemaphoreConstants.CANCELLED);
        this.onSlotCleaned();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + this.hashCode() + ']';
    }
}

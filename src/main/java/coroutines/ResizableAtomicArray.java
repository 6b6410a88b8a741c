/*
 * Growable array of atomic slots. Reads past the end return null instead of throwing. A write past
 * the end copies the slots into a larger array and then publishes that array through the volatile
 * field.
 */
package coroutines;

import java.util.concurrent.atomic.AtomicReferenceArray;

import scheduler.Scheduler;

public final class ResizableAtomicArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public ResizableAtomicArray(int i) {
        this.array = new AtomicReferenceArray<>(i);
    }

    public final int size() {
        return this.array.length();
    }

    /**
     * The field is read once into a local, so the length check and the get both use the same array
     * even if another thread swaps in a larger one.
     */
    public final T get(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, Scheduler.Worker worker) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, (T) worker);
            return;
        }
        // The new size is the larger of i + 1 and twice the old length. With length 4, set(5)
        // gives size 8 and set(9) gives size 10.
        int doubled = length * 2;
        int newSize = i + 1;
        if (newSize < doubled) {
            newSize = doubled;
        }
        AtomicReferenceArray<T> atomicReferenceArray2 = new AtomicReferenceArray<>(newSize);
        for (int index = 0; index < length; index++) {
            atomicReferenceArray2.set(index, atomicReferenceArray.get(index));
        }
        atomicReferenceArray2.set(i, (T) worker);
        // The new array is published only after the old slots and the new slot are filled.
        this.array = atomicReferenceArray2;
    }
}

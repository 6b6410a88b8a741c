/*
 * Holds one slot's state in a volatile field, changed through a shared
 * AtomicReferenceFieldUpdater. a takes the slot only while the field is null and reports whether
 * it did; b empties the field again and returns the array xd.b.a.
 */
package wd;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class v1_2 extends xd.c<t1_2<?>> {
    public static final AtomicReferenceFieldUpdater a = AtomicReferenceFieldUpdater.newUpdater(v1_2.class, Object.class,
            "_state");
    private volatile Object _state;

    // A free slot holds no state; taking it marks it with the NONE symbol.
    @Override
    public final boolean a(xd.a_2 flow) {
        AtomicReferenceFieldUpdater updater = v1_2.a;
        boolean allocated;
        if (updater.get(this) != null) {
            allocated = false;
        } else {
            updater.set(this, u1_2.a);
            allocated = true;
        }
        return allocated;
    }

    @Override
    public final pa.e[] b(xd.a_2 flow) {
        a.set(this, null);
        return xd.b.a;
    }
}

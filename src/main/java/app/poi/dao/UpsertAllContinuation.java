/*
 * Holds the suspended state of PointOfInterestDao.UpsertAllHelper.upsertAll between resumptions:
 * the dao, an iterator and the latest result. Each resume stores the result and calls upsertAll
 * again with this object as its continuation.
 */
package app.poi.dao;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: POIsDao.kt */
@DebugMetadata(c = "nl.talririx.databases.pois.POIsDao$DefaultImpls", f = "POIsDao.kt", l = {23}, m = "upsertAll")
public final class UpsertAllContinuation extends ContinuationImpl {
    public PointOfInterestDao dao;
    public Iterator iterator;
    public Object result;
    public int stateBits;

    // Not usable; always fails with a NullPointerException.
    public UpsertAllContinuation() {
        super(null);
        throw null;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of stateBits, which by Kotlin coroutine convention marks this
        // continuation as being resumed rather than freshly created.
        this.stateBits |= Integer.MIN_VALUE;
        return PointOfInterestDao.UpsertAllHelper.upsertAll(null, null, this);
    }

    public UpsertAllContinuation(Continuation continuation) {
        super(continuation);
    }
}

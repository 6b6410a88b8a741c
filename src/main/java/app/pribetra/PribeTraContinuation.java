package app.pribetra;

import java.util.Date;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.pribetra.manager.PribeTraManager", f = "PribeTraManager.kt", l = {159}, m = "getPribeTra")
public final class PribeTraContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PribeTraManager manager;
    public int type;
    public Date date;

    public PribeTraContinuation(PribeTraManager pribeTraManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.manager = pribeTraManager;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells getPribeTra it is resuming from this
        // continuation rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.manager.getPribeTra(null, 0, null, this);
    }
}

/*
 * Holds the state of the suspend function ProType.fetchCostOfProType while it is suspended and
 * resumes it.
 */
package app.pro.pricing2;

import nl.talririx.fmx.activities.pro.ProType;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmx.activities.pro.ProType", f = "ProType.kt", l = {52}, m = "fetchCostOfProType")
public final class ProTypeCostContinuation extends ContinuationImpl {
    // L$0 and Z$0 keep a ProType and a boolean alive across the suspension point.
    public ProType L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ProType this$0;

    public ProTypeCostContinuation(ProType proType, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proType;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells fetchCostOfProType it is being resumed with this
        // object, so it reads its state from here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchCostOfProType(null, null, false, this);
    }
}

/*
 * Holds the suspended state of PinIconRenderer.getOrGeneratePinBitmap: the resume result, the
 * state label and the renderer it runs on.
 */
package app.core;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "nl.talririx.fmcore.utils.MapLibreUtil", f = "MapLibreUtil.kt", l = {175}, m = "getOrGeneratePinBitmap")
public final class PinBitmapContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PinIconRenderer this$0;

    public PinBitmapContinuation(PinIconRenderer pinIconRenderer, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = pinIconRenderer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the call as a resumption; the method is re-entered
        // with null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getOrGeneratePinBitmap(null, null, this);
    }
}

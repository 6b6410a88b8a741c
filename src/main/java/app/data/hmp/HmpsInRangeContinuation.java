/*
 * Keeps the suspended state of HmpLocator's coroutine call that gets HMPs in range of a Location.
 * On resumption invokeSuspend saves the incoming value and ORs Integer.MIN_VALUE into label. It
 * then calls getHmpsInRange again with null and this object, returning whatever that call yields,
 * which may be another suspension.
 */
package app.data.hmp;

import android.location.Location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.hmp.HmpLocator", f = "HmpLocator.kt", l = 72, m = "getHmpsInRange")
public final class HmpsInRangeContinuation extends ContinuationImpl {

    public HmpLocator savedLocator;

    public Location location;

    public Object result;

    public int label;

    public final HmpLocator locator;

    public HmpsInRangeContinuation(HmpLocator hmpLocator, ContinuationImpl continuation) {
        super(continuation);
        this.locator = hmpLocator;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object objGetHmpsInRange;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        objGetHmpsInRange = this.locator.getHmpsInRange(null, this);
        return objGetHmpsInRange;
    }
}

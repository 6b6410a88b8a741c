/*
 * Keeps the suspended state of an HmpLocator coroutine call that looks up an HMP for a Location.
 * Each resumption stores the delivered value in result and sets the sign bit of label. It then
 * calls locateHmpForLocation again with this object as its continuation and hands back whatever
 * that call returns.
 */
package app.data.hmp;

import android.location.Location;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.hmp.HmpLocator", f = "HmpLocator.kt", l = 37, m = "getHmpForLocation")
public final class HmpForLocationContinuation extends ContinuationImpl {

    public HmpLocator savedLocator;

    public Location location;

    public Object result;

    public int label;

    public final HmpLocator locator;

    public HmpForLocationContinuation(HmpLocator hmpLocator, ContinuationImpl continuation) {
        super(continuation);
        this.locator = hmpLocator;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Object objGetHmpForLocation;
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        objGetHmpForLocation = this.locator.locateHmpForLocation(null, this);
        return objGetHmpForLocation;
    }
}

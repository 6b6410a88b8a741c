/*
 * Keeps the suspended state of an HmpLocator coroutine call that gets HMPs by geohash.
 * invokeSuspend stores the delivered value, then re-enters getHmpsByGeoHash with this object and
 * returns that call's result.
 */
package app.data.hmp;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.hmp.HmpLocator", f = "HmpLocator.kt", l = 21, m = "getHmpsByGeoHash")
public final class HmpsByGeoHashContinuation extends ContinuationImpl {

    public HmpLocator savedLocator;

    public Object result;

    public int label;

    public final HmpLocator locator;

    public HmpsByGeoHashContinuation(HmpLocator hmpLocator, ContinuationImpl continuation) {
        super(continuation);
        this.locator = hmpLocator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object objGetHmpsByGeoHash;
        this.result = result;
        // The sign bit is set on every resumption, and the lower bits are left as they were.
        this.label |= Integer.MIN_VALUE;
        objGetHmpsByGeoHash = this.locator.getHmpsByGeoHash(null, this);
        return objGetHmpsByGeoHash;
    }
}

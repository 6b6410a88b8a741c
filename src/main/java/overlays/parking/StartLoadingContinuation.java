/*
 * Holds the state of a suspended startLoading call on the overlay. When resumed, it stores the
 * result and re-enters startLoading with itself as the continuation.
 */
package overlays.parking;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.overlays.parking.ParkingPinOverlay", f = "ParkingPinOverlay.kt", l = 327, m = "startLoading-VtjQ1oo")
public final class StartLoadingContinuation extends ContinuationImpl {
    public ParkingPinOverlay overlay;
    public Object rawResult;
    public int resumeLabel;
    public final ParkingPinOverlay outerOverlay;

    public StartLoadingContinuation(ParkingPinOverlay overlay, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outerOverlay = overlay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // The sign bit marks the coming call as a resume using this object.
        this.resumeLabel |= Integer.MIN_VALUE;
        // The 0L argument goes in the first parameter, and this object is passed as the
        // continuation.
        return this.outerOverlay.startLoading(0L, this);
    }
}

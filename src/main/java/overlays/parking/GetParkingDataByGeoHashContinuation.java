/*
 * Saves the local state of ParkingPinOverlay.getParkingDataByGeoHash across its suspension points:
 * the overlay, the geohash list, the zone collections, the pending features and the loop iterator.
 * When resumed, it stores the result, flags the resume label and re-enters the method with itself
 * as the continuation.
 */
package overlays.parking;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.overlays.parking.ParkingPinOverlay", f = "ParkingPinOverlay.kt", l = {450, 451, 453}, m = "getParkingDataByGeoHash")
public final class GetParkingDataByGeoHashContinuation extends ContinuationImpl {
    public ParkingPinOverlay overlayRef;
    public AbstractCollection zoneCollection;
    public Collection zoneSource;
    public List geoHashes;
    public Collection pendingFeatures;
    // The iterator is kept across suspensions, so a resumed call goes on from the next zone
    // instead of restarting the loop.
    public Iterator zoneIterator;
    public Object rawResult;
    public int resumeLabel;
    // The overlay whose method is re-entered. It is set once in the constructor and never changes,
    // unlike overlayRef.
    public final ParkingPinOverlay outerOverlay;

    public GetParkingDataByGeoHashContinuation(ParkingPinOverlay overlay, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outerOverlay = overlay;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // The sign bit tells getParkingDataByGeoHash that this is a resume using the saved fields.
        this.resumeLabel |= Integer.MIN_VALUE;
        return ParkingPinOverlay.getParkingDataByGeoHash(this.outerOverlay, null, this);
    }
}

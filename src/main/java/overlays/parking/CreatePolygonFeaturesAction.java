/*
 * Coroutine body that turns the overlay's parking zones into map polygon features. Below zoom 11
 * it returns an empty list. Otherwise it locks the zones collection, converts each zone with
 * createPolygonFeature and keeps only the non-null results. The list is the coroutine's result,
 * and the body never suspends.
 */
package overlays.parking;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.parking.domain.model.Parking4411Zone;

import org.maplibre.geojson.Feature;

@DebugMetadata(c = "nl.talririx.overlays.parking.ParkingPinOverlay$createPolygonFeatures$2", f = "ParkingPinOverlay.kt", l = {}, m = "invokeSuspend")
public final class CreatePolygonFeaturesAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingPinOverlay overlay;

    public CreatePolygonFeaturesAction(ParkingPinOverlay overlay, Continuation<? super CreatePolygonFeaturesAction> completion) {
        super(2, (Continuation) completion);
        this.overlay = overlay;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CreatePolygonFeaturesAction(overlay, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreatePolygonFeaturesAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Feature feature;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ParkingPinOverlay parkingPinOverlay = this.overlay;
        // Zone polygons are only drawn from zoom level 11 upwards
        if (parkingPinOverlay.zoom >= 11.0d) {
            // A new list is made for each run, so the caller owns the result and it is not shared
            // with the overlay.
            ArrayList features = new ArrayList();
            // Holding the lock on the zones collection stops other code that synchronizes on the
            // same object from changing it while the loop runs. It does not guard against code
            // that changes the collection without that lock.
            synchronized (parkingPinOverlay.zones) {
                Iterable zones = parkingPinOverlay.zones;
                for (Object element : zones) {
                    Parking4411Zone zone = (Parking4411Zone) element;
                    feature = ParkingPinOverlay.createPolygonFeature(parkingPinOverlay, zone);
                    // Zones for which createPolygonFeature returns null are dropped. The list can
                    // therefore be shorter than the number of zones, or empty.
                    if (feature != null) {
                        features.add(feature);
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
            // Example: at zoom 12 with three zones, one of which yields no feature, this returns a
            // list of two features.
            return features;
        }
        // Returns Kotlin's shared immutable empty list rather than a new ArrayList. Callers must
        // not try to add to it.
        return EmptyList.INSTANCE;
    }
}

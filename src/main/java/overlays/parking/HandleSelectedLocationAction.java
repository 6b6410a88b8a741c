/*
 * Coroutine body that highlights the selected parking location on the map. The location may be
 * null, meaning nothing is selected. It rescales the pin layer by matching the location's b2c
 * code, then sets the polygon layer opacity by matching the location's zone code. It never
 * suspends.
 */
package overlays.parking;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.parking.domain.model.Parking4411Location;

import org.maplibre.android.style.expressions.Expression;
import org.maplibre.android.style.layers.FillLayer;
import org.maplibre.android.style.layers.PropertyFactory;
import org.maplibre.android.style.layers.SymbolLayer;

@DebugMetadata(c = "nl.talririx.overlays.parking.ParkingPinOverlay$handleSelectedParkingLocation$2", f = "ParkingPinOverlay.kt", l = {}, m = "invokeSuspend")
public final class HandleSelectedLocationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingPinOverlay overlay;
    public final Parking4411Location location;

    public HandleSelectedLocationAction(ParkingPinOverlay overlay, Parking4411Location location, Continuation<? super HandleSelectedLocationAction> completion) {
        super(2, (Continuation) completion);
        this.overlay = overlay;
        this.location = location;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HandleSelectedLocationAction(overlay, location, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HandleSelectedLocationAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        String code = null;
        Parking4411Location selectedLocation = this.location;
        ParkingPinOverlay parkingPinOverlay = this.overlay;
        // A null location, or a location without a b2c code, leaves b2cCode null. Every pin then
        // gets the plain size 1.0 below.
        String b2cCode = selectedLocation != null ? selectedLocation.getB2c_code() : null;
        // Enlarge the pin of the selected location, all others keep their normal size
        ((SymbolLayer) parkingPinOverlay.pinLayer.getValue()).setProperties(PropertyFactory.iconSize(b2cCode != null ? Expression.switchCase(Expression.eq(Expression.get("zoneCodeB2CCode"), Expression.literal(b2cCode)), Expression.literal(Float.valueOf(1.1f)), Expression.literal(Float.valueOf(1.0f))) : Expression.literal(Float.valueOf(1.0f))));
        // The zone code is checked separately from the b2c code. A location that has a zone code
        // but no b2c code still gets its zone highlighted.
        Parking4411Location zoneLocation = this.location;
        if (zoneLocation != null) {
            code = zoneLocation.getZone_code();
        }
        // pinLayer and polygonLayer are Kotlin Lazy values, so getValue creates each layer on
        // first access.
        Lazy polygonLayer = parkingPinOverlay.polygonLayer;
        // With a zone code, the matching zone's polygon gets opacity 0.4 and every other polygon
        // 0.2. Without one, all polygons get a flat 0.2, which clears any earlier highlight.
        if (code != null) {
            ((FillLayer) polygonLayer.getValue()).setProperties(PropertyFactory.fillOpacity(Expression.switchCase(Expression.eq(Expression.get("zoneCode"), Expression.literal(code)), Expression.literal(Float.valueOf(0.4f)), Expression.literal(Float.valueOf(0.2f)))));
        } else {
            ((FillLayer) polygonLayer.getValue()).setProperties(PropertyFactory.fillOpacity(Float.valueOf(0.2f)));
        }
        return Unit.INSTANCE;
    }
}

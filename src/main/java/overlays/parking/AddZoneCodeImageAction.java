/*
 * Coroutine body that registers one drawable in the overlay's current map style, using a zone code
 * as the image name. It captures the overlay, the code and the drawable. create builds a fresh
 * copy bound to a new continuation, and invoke runs that copy at once. The body never suspends.
 */
package overlays.parking;

import android.graphics.drawable.Drawable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.maps.Style;

@DebugMetadata(c = "nl.talririx.overlays.parking.ParkingPinOverlay$addZoneCodeImages$2$1", f = "ParkingPinOverlay.kt", l = {}, m = "invokeSuspend")
public final class AddZoneCodeImageAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingPinOverlay overlay;
    public final String zoneCode;
    public final Drawable drawable;

    public AddZoneCodeImageAction(ParkingPinOverlay overlay, String zoneCode, Drawable drawable, Continuation<? super AddZoneCodeImageAction> completion) {
        super(2, (Continuation) completion);
        this.overlay = overlay;
        this.zoneCode = zoneCode;
        this.drawable = drawable;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        String zoneCode = this.zoneCode;
        Drawable drawable = this.drawable;
        // The copy takes the same overlay, code and drawable. Only the continuation is new.
        return (Continuation<Unit>) (Continuation) new AddZoneCodeImageAction(overlay, zoneCode, drawable, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a new copy rather than this instance, so each launch gets its own continuation.
        return ((AddZoneCodeImageAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any map work is
        // done.
        ResultKt.throwOnFailure(result);
        Style style = this.overlay.getStyle();
        // When the overlay has no style, no image is added, and the body still returns Unit
        // normally without raising anything.
        if (style != null) {
            // The zone code string becomes the image id within the style.
            style.addImage(this.zoneCode, this.drawable);
        }
        return Unit.INSTANCE;
    }
}

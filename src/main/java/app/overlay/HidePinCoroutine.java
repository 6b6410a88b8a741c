/*
 * A suspend block that removes the overlay's pin image from the map style. create binds a fresh
 * instance to the same overlay for each launch, and invoke runs that instance at once with Unit.
 * invokeSuspend does its work in one step and never suspends.
 */
package app.overlay;

import kotlin.ResultKt;
import kotlin.Unit;

import org.maplibre.android.maps.Style;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.overlays.location.BaseDestinationOverlay$hidePin$1", f = "BaseDestinationOverlay.kt", l = {}, m = "invokeSuspend")
public final class HidePinCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseDestinationOverlay this$0;

    public HidePinCoroutine(BaseDestinationOverlay destinationOverlay, Continuation continuation) {
        super(2, continuation);
        this.this$0 = destinationOverlay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HidePinCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HidePinCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown here, before the style is touched.
        ResultKt.throwOnFailure(obj);
        BaseDestinationOverlay destinationOverlay = this.this$0;
        Style loadedStyle = destinationOverlay.getLoadedStyle();
        // getLoadedStyle may return null when no style is loaded; then there is no image to remove
        // and the block just returns Unit.
        if (loadedStyle != null) {
            // The image is removed by the overlay's imageName, so this only has an effect if the
            // pin image was added under that same name.
            loadedStyle.removeImage(destinationOverlay.imageName);
        }
        return Unit.INSTANCE;
    }
}

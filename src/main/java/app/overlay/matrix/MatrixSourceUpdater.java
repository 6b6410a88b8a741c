/*
 * Coroutine body that pushes the overlay's current pin feature collection into its GeoJSON map
 * source, if the map style is loaded and has that source. Each run reads the overlay's shared
 * state at the moment it executes.
 */
package app.overlay.matrix;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.maplibre.android.maps.Style;
import org.maplibre.android.style.sources.GeoJsonSource;

@DebugMetadata(c = "nl.talririx.overlays.MatrixSignsOverlay$updateMapSources$2", f = "MatrixSignsOverlay.kt", l = {}, m = "invokeSuspend")
public final class MatrixSourceUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // The overlay whose style, source id and pin features are read on each run, and which is
    // handed on to every copy made by create.
    public final MatrixSignsOverlay overlay;

    public MatrixSourceUpdater(MatrixSignsOverlay overlay, Continuation<? super MatrixSourceUpdater> completion) {
        super(2, (Continuation) completion);
        this.overlay = overlay;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a new instance for the same overlay, so each launch runs with its own
        // continuation; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new MatrixSourceUpdater(overlay, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs create and then invokeSuspend at once, passing Unit as the resumed result.
        return ((MatrixSourceUpdater) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any map work.
        ResultKt.throwOnFailure(result);
        MatrixSignsOverlay overlay = this.overlay;
        Style style = overlay.getLoadedStyle();
        // Returns Unit only when the style is loaded and holds a source under overlay.sourceId;
        // otherwise nothing is updated and the result is null.
        if (style != null) {
            GeoJsonSource sourceAs = (GeoJsonSource) style.getSourceAs(overlay.sourceId);
            if (sourceAs != null) {
                sourceAs.setGeoJson(overlay.pinFeatureCollection);
                return Unit.INSTANCE;
            }
        }
        return null;
    }
}

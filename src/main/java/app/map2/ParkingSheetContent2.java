/*
 * Composable body for the parking bottom sheet: it draws ParkingSheetContent for the captured
 * fragment inside AppTheme, which follows the shared dark-theme flow.
 */
package app.map2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.wrappers2.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow;

public final class ParkingSheetContent2 implements Function2 {
    public final MapFragment mapFragment;

    public ParkingSheetContent2(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips the whole body when the changed flags report no change and the composer allows
        // skipping, so the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and trace end sit behind the same check, so each trace event that is
            // started is also ended.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1771300959, intValue, -1, "nl.talririx.fmx.fragments.map.MapFragment.setupParkingBottomSheet.<anonymous>.<anonymous> (MapFragment.kt:599)");
            }
            // The inner content lambda is remembered, so the same instance survives recomposition;
            // it calls ParkingSheetContent with zero changed flags.
            ThemeKt.AppTheme(DarkThemeFlow.INSTANCE.getDarkThemeFlow(), (Function2) ComposableLambdaKt.rememberComposableLambda(1033669657, true, (Function2<Composer, Integer, Unit>) (c, changed) -> { ParkingSheetContentKt.ParkingSheetContent(this.mapFragment, c, 0); return Unit.INSTANCE; }, composer, 54), composer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

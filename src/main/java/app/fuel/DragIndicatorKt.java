package app.fuel;

import app.fuel.compose.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import app.fuel.compose.RoundedCornerShapeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import app.fuel.compose.Dp;

import app.theme.ColorResources;
import app.theme.ColorTheme;

public final class DragIndicatorKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DragIndicator(Modifier modifier, Composer composer, int changed) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(-428660986);
        // If the caller has not reported the modifier's state, compare it here: 4 means changed, 2
        // means unchanged.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Skip only when the modifier is known unchanged and the composer allows skipping.
        // Otherwise draw again.
        if ((dirty & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-428660986, dirty, -1, "nl.talririx.controllers.activities.fuel.DragIndicator (FuelActivity.kt:337)");
            }
            composerStartRestartGroup.startReplaceGroup(-1728809788);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1728809788, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
            }
            // Colours come from a composition local, so a theme change recomposes this.
            ColorTheme colors = composerStartRestartGroup.consume(ColorResources.LocalColors);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composerStartRestartGroup.endReplaceGroup();
            // The theme's indicator surface colour is drawn behind the modifier with 54 dp rounded
            // corners.
            BoxKt.Box(BackgroundKt.background_bw27NRU(modifier, colors.getSurfaceColors().getIndicator().getColor(), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(54))), composerStartRestartGroup, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A non-null scope lets this call restart on its own. It calls DragIndicator again with
        // the original modifier and flags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new DragIndicatorUpdate(modifier, changed));
        }
    }
}

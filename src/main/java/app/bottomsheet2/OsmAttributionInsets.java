/*
 * Stateless singleton composable lambda that returns window insets of zero on every side, instead
 * of Unit. It builds them inside its own replace group, with optional tracing, so whatever
 * consumes the result applies no inset padding.
 */
package app.bottomsheet2;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class OsmAttributionInsets implements Function2 {
    /**
     * A single shared instance is enough because the lambda captures no state.
     */
    public static final OsmAttributionInsets INSTANCE = new OsmAttributionInsets();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        composer.startReplaceGroup(-1153523974);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1153523974, changedFlags, -1, "nl.talririx.fmx.composables.bottomsheet.OSMAttributionBottomSheet.<anonymous> (OSMAttributionBottomSheet.kt:53)");
        }
        // All four sides are 0, so this value adds no space on the left, top, right or bottom.
        WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return insets;
    }
}

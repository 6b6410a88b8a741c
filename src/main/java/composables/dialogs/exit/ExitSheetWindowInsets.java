/*
 * Supplies window insets for the exit sheet as a composable function. Every call returns insets of
 * zero on all four sides, built inside a replace group with optional trace markers around it.
 */
package composables.dialogs.exit;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

/* compiled from: ExitAlertModalBottomSheet.kt */
public final class ExitSheetWindowInsets implements Function2 {
    public static final ExitSheetWindowInsets INSTANCE = new ExitSheetWindowInsets();

    public ExitSheetWindowInsets() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return invoke((Composer) composer, ((Number) changed).intValue());
    }

    public final WindowInsets invoke(Composer composer, int changed) {
        // startReplaceGroup and endReplaceGroup must pair on every path; the body has no early
        // return, so both always run.
        composer.startReplaceGroup(-1641631639);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1641631639, changed, -1, "nl.talririx.fmx.composables.dialogs.exit.ExitAlertModalBottomSheet.<anonymous> (ExitAlertModalBottomSheet.kt:60)");
        }
        // The four values are left, top, right and bottom, all zero, so no inset space is added on
        // any edge.
        WindowInsets windowInsetsHorizontalWindowInsets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return windowInsetsHorizontalWindowInsets;
    }
}

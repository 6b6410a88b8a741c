/*
 * Composable Function2 singleton that returns window insets of zero on every side. It wraps the
 * work in a replace group and optional tracing, and never skips.
 */
package app.brivino;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

public final class CenteredInsetsLambda implements Function2 {
    public static final CenteredInsetsLambda INSTANCE = new CenteredInsetsLambda();

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // This replace group must be closed by endReplaceGroup before returning so the groups stay
        // balanced, and the tracing uses the same key.
        composer.startReplaceGroup(-189094954);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-189094954, changed, -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.ModalBottomSheetCenteredHorizontally.<anonymous> (BriviNoBottomSheet.kt:334)");
        }
        // All four sides are 0, so whatever uses these insets adds no padding for system bars.
        WindowInsets insets = WindowInsetsKt.WindowInsets(0, 0, 0, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        // Unlike the sibling bodies, this returns a value instead of Unit.
        return insets;
    }
}

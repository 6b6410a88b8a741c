/*
 * Converts a dp amount into sp using the current LocalDensity, so text can be sized in dp units.
 * The read sits inside a replace group that is opened before and closed after it, so the slot
 * table stays balanced.
 */
package app.design.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Dp;

public final class TextDimensionsKt {
    @Composable
    public static final long getTextDp(Composer composer, int i) {
        composer.startReplaceGroup(1099736445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1099736445, 6, -1, "nl.talririx.design_lib.extensions.<get-textDp> (Compose+Extensions.kt:13)");
        }
        // The int argument is wrapped as a Dp and converted by the density's toSp. The result is
        // the packed long form of a TextUnit, so callers get an sp size that follows the screen
        // density.
        long j = composer.consume(CompositionLocalsKt.getLocalDensity()).toSp_0xMU5do(Dp.constructor_impl(i));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return j;
    }
}

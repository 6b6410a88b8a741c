/*
 * Converts a float pixel size to dp inside a composable, using the Density read from LocalDensity.
 * The work runs within a replace group, with trace events only while tracing is on.
 */
package app.semantics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

/* compiled from: Float+Extensions.kt */
public final class FloatExtensionsKt {
    @Composable
    public static final float pxToDp(float px, Composer composer) {
        composer.startReplaceGroup(239031035);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(239031035, 0, -1, "nl.talririx.design_lib.util.pxToDp (Float+Extensions.kt:7)");
        }
        // The pixel value is divided by the density: 48 px at density 2.0 gives 24 dp.
        float dp = composer.consume(CompositionLocalsKt.getLocalDensity()).toDp_u2uoSUM_2(px);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dp;
    }
}

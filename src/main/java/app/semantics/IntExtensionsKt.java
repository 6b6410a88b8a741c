/*
 * Integer counterpart of the float pixel-to-dp helper: the composer comes first and the group key
 * differs. The Density from LocalDensity does the conversion inside a replace group, traced only
 * while tracing is on.
 */
package app.semantics;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

/* compiled from: Int+Extensions.kt */
public final class IntExtensionsKt {
    @Composable
    public static final float pxToDp(Composer composer, int px) {
        composer.startReplaceGroup(-739598111);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-739598111, 0, -1, "nl.talririx.design_lib.util.pxToDp (Int+Extensions.kt:7)");
        }
        // For example, 90 px at density 3.0 becomes 30 dp.
        float dp = composer.consume(CompositionLocalsKt.getLocalDensity()).toDp_u2uoSUM(px);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return dp;
    }
}

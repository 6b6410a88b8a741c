/*
 * Converts a text size to pixels during composition, using the density from LocalDensity. The raw
 * value is multiplied by the font scale and the density: for example, 14 with font scale 1.0 and
 * density 2.5 gives 35 px. The unit type is not checked, so only the number is used.
 */
package app.ui.extensions;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnit;

public final class TextUnitExtensionsKt {
    @Composable
    public static final float toPx(long textUnit, Composer composer) {
        // The replace group opened here must be closed by endReplaceGroup below before returning,
        // which keeps the composer's groups balanced.
        composer.startReplaceGroup(957458251);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(957458251, 6, -1, "nl.talririx.extensions.compose.toPx (TextUnit+Extensions.kt:9)");
        }
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        float px = TextUnit.getValue_impl(textUnit) * density.getFontScale() * density.getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return px;
    }
}

/*
 * A composable body that draws the ic_wdw drawable as an Image with no content description. The
 * image is sized to the image size from the dimension set provided through
 * DimensLocals.LocalDimens. WrongWaySingletons wraps it once as a ComposableLambda. It skips all
 * work when the composer allows skipping and the low two bits of its flags equal 2.
 */
package app.valsadex;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.theme2.DimensLocals;
import app.theme2.StyleSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.talririx.R;

public final class WrongWayImageLambda implements Function2 {

    public static final WrongWayImageLambda INSTANCE = new WrongWayImageLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Number) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1645891849, i, -1, "nl.talririx.fmx.composables.settings.warnings.hazardsituations.ComposableSingletons$SettingsWarningsWrongWayKt.lambda-1.<anonymous> (SettingsWarningsWrongWay.kt:82)");
            }
            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_wdw, composer, 6);
            Modifier.Companion companion = Modifier.Companion_2;
            // The dimension lookup runs in its own replace group with its own trace event.
            // composer.consume reads the value from the nearest enclosing provider of LocalDimens,
            // so the image size follows whichever dimension set is in scope.
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            StyleSet styleSet = composer.consume(DimensLocals.LocalDimens);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // The size modifier starts from the empty Modifier companion, so size is the only
            // layout constraint applied to the image here.
            ImageKt.Image(painterResource, null, SizeKt.size_3ABfNKs(companion, styleSet.getSize().getImageSize()), null, null, 0.0f, null, composer, 48, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

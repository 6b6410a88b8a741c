/*
 * A stateless composable body, shared through INSTANCE, that draws
 * R.drawable.ic_trafficlights_warnings as an Image with no content description. The Image's height
 * is the SMALL size read from the theme dimensions. When Compose says nothing changed, the body
 * skips its work. Trace start and end calls run only while tracing is on.
 */
package app.settings.warnings;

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

public final class WarningIconLambda implements Function2 {
    public static final WarningIconLambda INSTANCE = new WarningIconLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // The body is skipped only when the low two bits of the changed value equal 2 and the
        // composer reports it is skipping. In every other case the full body runs.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1180761960, intValue, -1, "com.example.fmx.composables.settings.warnings.other.ComposableSingletons$SettingsWarningsVRIKt.lambda-1.<anonymous> (SettingsWarningsVRI.kt:55)");
            }
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_trafficlights_warnings, composer, 6);
            Modifier.Companion companion = Modifier.Companion;
            // Theme dimensions read from their composition local
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 0, -1, "com.example.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            // The dimensions are read inside a replace group of their own. Its start and end calls
            // must stay paired, with no early return between them.
            StyleSet dimensions = composer.consume(DimensLocals.LocalDimensions);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // Only the height is set through the modifier. The two trailing ints are the changed
            // and default masks that Image receives.
            ImageKt.Image(painter, (String) null, SizeKt.height_3ABfNKs(companion, dimensions.getSize().getSMALL()), null, null, 0.0f, null, composer, 48, 120);
            // This closes the outer trace opened before painterResource. The inner trace was
            // already closed right after the dimensions were read.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body that draws the stored text in the stored color as a material3 Text. It takes the
 * default font size from the theme dimensions provided through the composition and fixes weight
 * W500 and a 19.36 sp line height. It skips its work when Compose reports that nothing changed.
 */
package app.ui.composables;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme2.DimensLocals;
import app.theme2.StyleSet;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TextToastLambda implements Function2 {
    public final long color;
    public final String text;

    public TextToastLambda(String str, long j) {
        this.text = str;
        this.color = j;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits of the change mask equal 2 the parameters are unchanged, and if
        // the composer allows skipping, the earlier output is kept; for example 6 & 3 is 2 and
        // skips, while 7 & 3 is 3 and redraws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end calls run only while tracing is active and are kept in matching
            // pairs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(993307624, intValue, -1, "nl.talririx.design_lib.composables.toast.TextToast.<anonymous> (Toast.kt:62)");
            }
            // Reads the theme dimensions from the composition
            composer.startReplaceGroup(1387740929);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1387740929, 6, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-dimensions> (Theme.kt:93)");
            }
            StyleSet dimensions = composer.consume(DimensLocals.localDimensions);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            TextKt.Text__4IGK_g(this.text, Modifier.Companion, this.color, dimensions.getFontSize().getDefault(), null, FontWeight.Companion.getW500(), null, 0L, null, null, TextUnitKt.getSp(19.36d), 0, false, 0, 0, null, null, composer, 196656, 6, 130000);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

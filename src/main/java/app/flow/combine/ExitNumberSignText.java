/*
 * Draws the captured string as a single bold line inside a composable body. When Compose reports
 * nothing to redo, it skips the body. Otherwise it builds a padded modifier from the current theme
 * and emits a Material3 Text. While tracing is on, trace events wrap the drawing.
 */
package app.flow.combine;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import app.compose.wrappers2.AppTheme;
import kotlin.jvm.functions.Function2;
import app.theme.ThemeReads;

public final class ExitNumberSignText implements Function2 {
    public final String $text;

    public ExitNumberSignText(String text) {
        this.$text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer applyTextStyle, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer is skipping.
        // For example, changed 2 with skipping true goes to skipToGroupEnd, while changed 3 always
        // draws.
        if ((changed & 3) != 2 || !applyTextStyle.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(999373160, changed, -1, "nl.talririx.fmx.composables.navigation.ExitNumberSign.<anonymous>.<anonymous> (NavigationView.kt:616)");
            }
            // Horizontal padding is read from the current theme's dimensions through this
            // composer. Vertical padding is fixed at 2.5 dp.
            Modifier $history$delegate = PaddingKt.padding_VpY3zN4(Modifier.Companion, AppTheme.current(applyTextStyle, 0).getDimensions().getHorizontalPadding(), Dp.constructor_impl(2.5f));
            long sp = TextUnitKt.getSp(22);
            FontWeight w700 = FontWeight.Companion.getW700();
            // The text is 22 sp with a 27 sp line height. softWrap false and maxLines 1 keep it on
            // one line and cut overflow with an ellipsis. The last three ints are Compose flag
            // masks for this call.
            TextKt.Text__4IGK_g(this.$text, $history$delegate, ThemeReads.contentColor(0), sp, null, w700, null, 0L, null, null, TextUnitKt.getSp(27), TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, applyTextStyle, 199680, 3126, 119760);
            // This closes the traceEventStart above and runs only while tracing is active. Both
            // paths return, so tracing does not change what is drawn.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        applyTextStyle.skipToGroupEnd();
    }
}

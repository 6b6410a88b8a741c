/*
 * Composable body that draws the localized cancel label. It is shared as a single INSTANCE and
 * registered in ExitSheetComposables as lambda_2 under the same key it passes to traceEventStart.
 * It reads the string and the theme colour through the composer, then hands them to the Text
 * bridge.
 */
package composables.dialogs.exit;

import app.compose.bridge.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.compose.util.ComposeJavaCalls;
import app.compose.wrappers2.AppTheme;

import app.language.LocaleStringResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;
import app.theme.ThemeReads;

/* compiled from: ExitAlertModalBottomSheet.kt */
public final class CancelButtonTextLambda implements Function2 {
    public static final CancelButtonTextLambda INSTANCE = new CancelButtonTextLambda();

    public CancelButtonTextLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skipping happens only when the low two bits of changed equal 2 and the composer reports
        // that it may skip. Changed 2 skips if the composer agrees, while changed 3 or 0 always
        // redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2028432394, changed, -1, "nl.talririx.fmx.composables.dialogs.exit.ComposableSingletons$ExitAlertModalBottomSheetKt.lambda-2.<anonymous> (ExitAlertModalBottomSheet.kt:136)");
            }
            String text = LocaleStringResources.stringResourceLocale(R.string.action_cancel, composer, 6);
            long fontSize = ThemeReads.bodyLineHeight();
            // Draws the label in the theme's text colour, W700 weight and centred alignment, with
            // a 29 sp unit passed alongside the size read from ThemeReads.
            TextKt.Text__4IGK_g(text,

                    null, AppTheme.current(composer, 0).getColors().getTextColor(), fontSize, null, FontWeight.Companion.getW700(), null, 0L, null, ComposeJavaCalls.textAlignCenter(), TextUnitKt.getSp(29), 0, false, 0, 0, null, null, composer, 196608, 6, 129490);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Keeps the label emitted on the previous pass instead of rebuilding it.
            composer.skipToGroupEnd();
        }
    }
}

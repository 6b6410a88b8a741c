/*
 * Second composable body for the cancel label, held as lambda_3 in ExitSheetComposables under the
 * key it traces with. It reads the same action_cancel string, theme colour and sizes as
 * CancelButtonTextLambda, so both render the label identically. The two differ only in their key
 * and trace text.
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
public final class CancelButtonTextLargeLambda implements Function2 {
    public static final CancelButtonTextLargeLambda INSTANCE = new CancelButtonTextLargeLambda();

    public CancelButtonTextLargeLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs unless changed has 2 in its low two bits and the composer allows skipping.
        // For example, changed 6 (low bits 2) may skip, while changed 1 redraws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1692485590, changed, -1, "nl.talririx.fmx.composables.dialogs.exit.ComposableSingletons$ExitAlertModalBottomSheetKt.lambda-3.<anonymous> (ExitAlertModalBottomSheet.kt:235)");
            }
            String text = LocaleStringResources.stringResourceLocale(R.string.action_cancel, composer, 6);
            long fontSize = ThemeReads.bodyLineHeight();
            // Text receives the localized label, the current theme's text colour, W700 weight,
            // centred alignment, a 29 sp unit and the size from ThemeReads.bodyLineHeight.
            TextKt.Text__4IGK_g(text,
                    null, AppTheme.current(composer, 0).getColors().getTextColor(),
                    fontSize, null, FontWeight.Companion.getW700(), null, 0L, null, ComposeJavaCalls.textAlignCenter(), TextUnitKt.getSp(29), 0, false, 0, 0, null, null, composer, 196608, 6, 129490);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skippable pass, the composer jumps past this group and reuses what it emitted
            // last time.
            composer.skipToGroupEnd();
        }
    }
}

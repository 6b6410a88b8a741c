/*
 * Composable body that shows the welcome message for a stored country id as centred, extra-bold
 * text sized from the app theme's title size. The message is looked up through UserCountries with
 * the captured Context. The skip check and optional tracing match those of the flag body.
 */
package app.brivino;

import android.content.Context;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;

import app.compose.wrappers2.AppTheme;

import kotlin.Unit;

import nl.talririx.fmcore.data.enums.UserCountries;

import kotlin.jvm.functions.Function2;

public final class WelcomeTextLambda implements Function2 {
    public final int countryId;
    /**
     * Used only to look up the message text.
     */
    public final Context context;

    public WelcomeTextLambda(int countryId, Context context) {
        this.countryId = countryId;
        this.context = context;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // A value of 2 in the low bits together with a skipping composer leaves the existing text
        // unchanged.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1654977193, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.FlagEmojiAndWelcomeText.<anonymous> (BriviNoBottomSheet.kt:360)");
            }
            // The lookup runs on every call that is not skipped, and nothing here caches its
            // result.
            String welcomeMessage = UserCountries.getWelcomeMessage(this.countryId, this.context);
            // The theme is read from the current composer, so the size follows whichever AppTheme
            // is active at this point.
            long lineHeightValue = AppTheme.current(composer, 0).getTypography().getTitleSize();
            int center = TextAlign.Companion.getCenter_e0LSkKk();
            // The same theme size is used for both font size and line height
            TextKt.Text__4IGK_g(welcomeMessage, null, 0L, AppTheme.current(composer, 0).getTypography().getTitleSize(), null, FontWeight.Companion.getW800(), null, 0L, null, TextAlign.box_impl(center), lineHeightValue, 0, false, 0, 0, null, null, composer, 196608, 0, 129494);
            // Closes the trace opened above, and only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable body that shows the flag for a stored country id as one large, bold, centred text. It
 * skips when Compose allows and wraps the Text call in optional tracing.
 */
package app.brivino;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;

import nl.talririx.fmcore.data.enums.UserCountries;

import kotlin.jvm.functions.Function2;

public final class FlagEmojiLambda implements Function2 {
    /**
     * Id that UserCountries.getFlag turns into the flag text on every call that is not skipped.
     */
    public final int countryId;

    public FlagEmojiLambda(int countryId) {
        this.countryId = countryId;
    }

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only a low-two-bit value of 2 combined with a skipping composer avoids redrawing the
        // flag.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(487066643, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.FlagEmojiAndWelcomeText.<anonymous> (BriviNoBottomSheet.kt:352)");
            }
            // The text is 56 sp, weight 700 and centre-aligned. The trailing integers are the
            // change and default masks for this Text call, and they must stay in step with the
            // arguments that are supplied here.
            TextKt.Text__4IGK_g(UserCountries.getFlag(this.countryId), null, 0L, TextUnitKt.getSp(56), null, FontWeight.Companion.getW700(), null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130518);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Singleton composable body, shared as ComposableSingletons.lambda3, that renders
 * FlagEmojiAndWelcomeText. It always uses a fixed Country.Belgium and a plain modifier, and keeps
 * the usual skip check and optional tracing.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import nl.talririx.fmx.models.data.country.Country;

import kotlin.jvm.functions.Function2;

public final class Lambda3Content implements Function2 {
    public static final Lambda3Content INSTANCE = new Lambda3Content();

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1146285979, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.ComposableSingletons$BriviNoBottomSheetKt.lambda-3.<anonymous> (BriviNoBottomSheet.kt:400)");
            }
            // The country is fixed, so this body always renders for Belgium whatever the caller's
            // state. The 54 and 0 are the change and default flags for this call.
            BriviNoBottomSheetKt.FlagEmojiAndWelcomeText(Modifier.Companion, Country.Belgium.INSTANCE, composer, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

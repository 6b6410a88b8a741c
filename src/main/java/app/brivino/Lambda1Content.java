/*
 * Stateless composable body that emits nothing. Apart from the skip check and optional tracing it
 * does no work, and it is shared as ComposableSingletons.lambda1 under the same key.
 */
package app.brivino;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class Lambda1Content implements Function2 {
    public static final Lambda1Content INSTANCE = new Lambda1Content();

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Even an empty body keeps the skip branch, so skipToGroupEnd still passes over its group.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-351832671, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.ComposableSingletons$BriviNoBottomSheetKt.lambda-1.<anonymous> (BriviNoBottomSheet.kt:83)");
            }
            // The trace end follows the start directly because no content lies between them.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

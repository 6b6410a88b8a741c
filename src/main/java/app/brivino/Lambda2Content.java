/*
 * Singleton composable body that draws the Material 3 default bottom-sheet drag handle. It is
 * shared as ComposableSingletons.lambda2 and follows the same skip and tracing pattern as the
 * other bodies.
 */
package app.brivino;

import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class Lambda2Content implements Function2 {
    public static final Lambda2Content INSTANCE = new Lambda2Content();

    @Override // Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1968599253, ((Number) changedArg).intValue(), -1, "nl.talririx.fmx.composables.bottomsheet.valmelix.ComposableSingletons$BriviNoBottomSheetKt.lambda-2.<anonymous> (BriviNoBottomSheet.kt:322)");
            }
            // Every parameter before the composer is given as a placeholder. The last mask, 31,
            // has the five low bits set, one for each of those parameters, so each of them takes
            // its default value.
            BottomSheetDefaults.INSTANCE.DragHandle_lgZ2HuY(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31);
            // Closes the trace only when one is in progress, matching the start above.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

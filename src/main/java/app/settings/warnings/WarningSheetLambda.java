/*
 * A stateless composable body that renders SettingsWarningsVri with a fresh
 * VRIWarningUIState(true) and complyWithPlayStore set to false. Its three callbacks are remembered
 * across recompositions. ComposableSingletons2 wraps it once, under the same key passed to
 * traceEventStart here.
 */
package app.settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.audio.DispatchLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;

public final class WarningSheetLambda implements Function2 {
    public static final WarningSheetLambda INSTANCE = new WarningSheetLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-590933636, intValue, -1, "com.example.fmx.composables.settings.warnings.other.ComposableSingletons$SettingsWarningsVRIKt.lambda-2.<anonymous> (SettingsWarningsVRI.kt:76)");
            }
            // The first slot is empty on first composition, so a DispatchLambda(8) is created and
            // stored. Later runs read the stored instance back. The replace group key keeps this
            // slot apart from the two that follow.
            composer.startReplaceGroup(-1225782818);
            Object func_1 = composer.rememberedValue();
            if (func_1 == Composer.Companion.getEmpty()) {
                func_1 = new DispatchLambda(8);
                composer.updateRememberedValue(func_1);
            }
            Function1 function1 = (Function1) func_1;
            // Each of the next two slots is filled only once, the first time its value comes back
            // empty. After that the same callback object is reused.
            composer.endReplaceGroup(); composer.startReplaceGroup(-1225781624); Object func_0 = composer.rememberedValue();
            if (func_0 == Composer.Companion.getEmpty()) {
                func_0 = new androidx.room.q_2(9);
                composer.updateRememberedValue(func_0);
            }
            Function0 function0 = (Function0) func_0;
            composer.endReplaceGroup(); composer.startReplaceGroup(-1225780162); Object func_1_1 = composer.rememberedValue();
            if (func_1_1 == Composer.Companion.getEmpty()) {
                func_1_1 = new androidx.room.s(10);
                composer.updateRememberedValue(func_1_1);
            }
            Function1 function12 = (Function1) func_1_1;
            composer.endReplaceGroup();
            // The modifier is passed as null with a default mask of 1. Apart from the callbacks
            // created above, false for complyWithPlayStore is the only argument that differs from
            // WarningSheetCompactLambda.
            SettingsWarningsVriKt.SettingsWarningsVri(null, function1, function0, function12, new WarningsSettingsViewModel.VRIWarningUIState(true), false, composer, 200112, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

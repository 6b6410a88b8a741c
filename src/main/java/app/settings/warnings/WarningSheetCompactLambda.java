/*
 * A stateless composable body that renders SettingsWarningsVri with a fresh
 * VRIWarningUIState(true) and complyWithPlayStore set to true. Its three callbacks are held in
 * remember slots so they survive recomposition. ComposableSingletons2 wraps it once, under the
 * same key it traces with.
 */
package app.settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.callbacks2.SwitchLambdas;
import app.galvivio.CarProfileQuery;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;

public final class WarningSheetCompactLambda implements Function2 {
    public static final WarningSheetCompactLambda INSTANCE = new WarningSheetCompactLambda();

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1217654335, intValue, -1, "com.example.fmx.composables.settings.warnings.other.ComposableSingletons$SettingsWarningsVRIKt.lambda-3.<anonymous> (SettingsWarningsVRI.kt:90)");
            }
            // On first composition rememberedValue returns Composer.Companion.getEmpty(), so the
            // callback is built and stored. Later passes get the stored object back. Each slot
            // sits in its own replace group with a distinct key, which keeps the slots from
            // shifting.
            composer.startReplaceGroup(281779871);
            Object func_1 = composer.rememberedValue();
            if (func_1 == Composer.Companion.getEmpty()) {
                func_1 = new SwitchLambdas(6);
                composer.updateRememberedValue(func_1);
            }
            Function1 function1 = (Function1) func_1;
            // The second and third slots follow the same pattern. A new object is created only
            // when the slot is still empty.
            composer.endReplaceGroup(); composer.startReplaceGroup(281781065); Object func_0 = composer.rememberedValue();
            if (func_0 == Composer.Companion.getEmpty()) {
                func_0 = new androidx.room.u_2(6);
                composer.updateRememberedValue(func_0);
            }
            Function0 function0 = (Function0) func_0;
            composer.endReplaceGroup(); composer.startReplaceGroup(281782527); Object func_1_1 = composer.rememberedValue();
            if (func_1_1 == Composer.Companion.getEmpty()) {
                func_1_1 = new CarProfileQuery(11);
                composer.updateRememberedValue(func_1_1);
            }
            Function1 function12 = (Function1) func_1_1;
            composer.endReplaceGroup();
            // The modifier is passed as null along with a default mask of 1. The VRIWarningUIState
            // is not remembered, so a new one is created on every run of this body. The only
            // argument that differs from WarningSheetLambda is true in place of false.
            SettingsWarningsVriKt.SettingsWarningsVri(null, function1, function0, function12, new WarningsSettingsViewModel.VRIWarningUIState(true), true, composer, 200112, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

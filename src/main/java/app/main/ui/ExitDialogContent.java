/*
 * Composes the exit confirmation bottom sheet while the local visible flag is set. It is the
 * innermost content lambda of the exit dialog chain that ExitDialogThemeContent and ExitDialogHost
 * build. It derives an open or closed sheet state from the main view model and caches three
 * callbacks in the composition. It then hands those callbacks to exitAlertModalBottomSheet,
 * together with the shared sheet state and a flag derived from the dismiss-blocked state.
 */
package app.main.ui;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.onboarding.ui.OnboardingNavLambda;
import composables.dialogs.exit.ExitAlertModalBottomSheetKt;
import composables.dialogs.exit.ExitSheetState;
import nl.talririx.fmx.activities.main.MainActivity;

public final class ExitDialogContent implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;
    public final SheetState sheetState;
    public final CoroutineScope scope;
    public final MutableState<Boolean> visibleState;
    public final State<Boolean> isDismissBlocked;

    public ExitDialogContent(MainActivity activity, SheetState sheetState, CoroutineScope scope, MutableState<Boolean> visibleState, State<Boolean> isDismissBlocked) {
        this.activity = activity;
        this.sheetState = sheetState;
        this.scope = scope;
        this.visibleState = visibleState;
        this.isDismissBlocked = isDismissBlocked;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // The low two bits of num carry the changed flags. When they equal 2 and the composer
        // allows skipping, the previous output is reused, e.g. num 2 skips while num 3 composes.
        if ((num.intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            // Trace sections open only while a trace is recording and are closed by the matching
            // traceEventEnd below. The key -43052540 is the same key that ExitDialogHost gives
            // this lambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-43052540, num.intValue(), -1, "nl.talririx.fmx.activities.main.MainActivity.setUpExitDialogView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:902)");
            }
            // When the flag is false nothing is emitted, so the sheet leaves the composition
            // entirely.
            if (this.visibleState.getValue().booleanValue()) {
                // This is the inverted dismiss-blocked value: a blocked state of true gives false
                // here. It is passed as the last boolean argument of the sheet.
                boolean z = !this.isDismissBlocked.getValue().booleanValue();
                int i = MainActivity.REQUEST_CODE_MAIN;
                MainActivity mainActivity = this.activity;
                // A non-null exitDialogState value selects OpenState and null selects ClosedState,
                // so the sheet's own state follows the view model rather than visibleState.
                ExitSheetState exitSheetState = mainActivity.getMainViewModel().exitDialogState.getValue() != null ? ExitSheetState.OpenState.INSTANCE : ExitSheetState.ClosedState.INSTANCE;
                // Each callback sits in its own replace group and is cached in the slot table. It
                // is rebuilt only when changedInstance reports a different activity or the slot is
                // still empty, so recompositions reuse the same object.
                composer2.startReplaceGroup(-1465383538);
                boolean changedInstance = composer2.changedInstance(mainActivity);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new MainSheetAction(mainActivity, 1);
                    composer2.updateRememberedValue(rememberedValue);
                }
                Function0 function0 = (Function0) rememberedValue;
                composer.endReplaceGroup();
                composer2.startReplaceGroup(-1465380806);
                // This callback also captures the scope, so a new scope rebuilds it just as a new
                // activity does.
                boolean changedInstance1 = composer2.changedInstance(mainActivity) | composer2.changedInstance(this.scope);
                Object rememberedValue1 = composer.rememberedValue();
                if (changedInstance1 || rememberedValue1 == Composer.Companion.getEmpty()) {
                    rememberedValue1 = new OnboardingNavLambda(1, mainActivity, this.scope);
                    composer2.updateRememberedValue(rememberedValue1);
                }
                Function1 function1 = (Function1) rememberedValue1;
                composer.endReplaceGroup();
                composer2.startReplaceGroup(-1465366945);
                boolean changedInstance2 = composer2.changedInstance(mainActivity);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new MainActivityCallback(mainActivity, 1);
                    composer2.updateRememberedValue(rememberedValue2);
                }
                Function1 function12 = (Function1) rememberedValue2;
                composer.endReplaceGroup();
                // The shared sheetState is the one remembered in ExitDialogHost, so the toggle
                // effect there and this sheet drive the same sheet.
                ExitAlertModalBottomSheetKt.exitAlertModalBottomSheet(Modifier.Companion, this.sheetState, exitSheetState, function0, function1, function12, z, composer2, 0);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

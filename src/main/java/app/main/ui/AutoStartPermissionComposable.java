/*
 * Composes the auto-start activation bottom sheet and wires up its actions. A runtime-permission
 * launcher is registered with a result handler built from the activity. One sheet action is built
 * from that launcher and another from the activity. Both go to ActivateAutoStartBottomSheet
 * together with the activity's bottom sheet view model and a shared composable lambda. Each
 * callback is remembered in its own replace group, so recomposition reuses it until the object it
 * captures changes.
 */
package app.main.ui;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import nl.talririx.fmx.activities.main.MainActivity;
import app.bottomsheet2.ActivateAutoStartBottomSheetKt;
import app.bottomsheet2.AutoStartPermissionState;
import app.callbacks6.DispatchingAction;
import app.daltario.ScreenEventHandler;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AutoStartPermissionComposable implements Function2 {
    public final MainActivity activity;

    public AutoStartPermissionComposable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(659455851, i, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpAutoStartPermissionBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1501)");
            }
            // The RequestPermission contract asks for a single permission and reports a Boolean
            // grant result to the handler.
            ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();
            composer.startReplaceGroup(-2114762014);
            boolean changedInstance = composer.changedInstance(activity);
            Object rememberedValue = composer.rememberedValue();
            // A new result handler is built only when the activity instance changes, so the
            // registered launcher keeps pointing at the current activity.
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ScreenEventHandler(activity, 6);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 function1 = (Function1) rememberedValue;
            composer.endReplaceGroup();
            ManagedActivityResultLauncher rememberLauncherForActivityResult = ActivityResultRegistryKt.rememberLauncherForActivityResult(requestPermission, function1, composer, 0);
            Modifier modifier = Modifier.Companion;
            int requestCode = MainActivity.REQUEST_CODE_MAIN;
            AutoStartPermissionState bottomSheetViewModel = activity.getBottomSheetViewModel();
            composer.startReplaceGroup(-2114736490);
            // This action depends on the launcher, so it is keyed on the launcher instance rather
            // than the activity; a new launcher yields a new action.
            boolean changedInstance2 = composer.changedInstance(rememberLauncherForActivityResult);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new quaradex.DispatchingAction(rememberLauncherForActivityResult, 4);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-2114731018);
            boolean changedInstance3 = composer.changedInstance(activity);
            Object rememberedValue3 = composer.rememberedValue();
            // This action is keyed on the activity, like the result handler, so an activity
            // replaced by recreation gets a fresh action.
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new DispatchingAction(activity, 7);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function02 = (Function0) rememberedValue3;
            composer.endReplaceGroup();
            // The view model is read from the activity on every composition, while both actions
            // come from the remembered slots above.
            ActivateAutoStartBottomSheetKt.ActivateAutoStartBottomSheet(modifier, bottomSheetViewModel, function0, function02, (kotlin.jvm.functions.Function2) MainActivityComposables.mainActivityLambda2, composer, 24582);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

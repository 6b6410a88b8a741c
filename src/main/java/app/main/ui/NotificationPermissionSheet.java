/*
 * Composable body that draws the notification-permission bottom sheet for MainActivity. On each
 * composition it registers a launcher for a runtime-permission request and loads six string
 * resources. It passes them to PermissionBottomSheet together with a progress flag and three
 * callbacks. Each callback is cached in its own replace group, keyed on the activity and, for the
 * second callback, also on the launcher, so it is rebuilt only when those instances change. The
 * progress flag is read from the State that NotificationSheetHost passes in.
 */
package app.main.ui;

import androidx.activity.compose.ActivityResultRegistryKt;
import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;

import app.bottomsheet2.ProgressState;
import app.dash.callbacks.EventHandlerLambda;
import app.map.SwitchedAction;
import app.util.DispatchAction;
import bottomsheet.PermissionBottomSheetKt;
import car.maprenderer.DeferredAction;
import kotlin.Unit;
import nl.talririx.R;
import nl.talririx.fmx.activities.main.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationPermissionSheet implements Function2 {
    public final MainActivity activity;

    public NotificationPermissionSheet(MainActivity activity, State<? extends ProgressState> permissionState) {
        this.activity = activity;
        this.permissionState = (State<ProgressState>) permissionState;
    }

    public final State<ProgressState> permissionState;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The second argument is Compose's change mask. When its low two bits equal 2 (for example
        // 6 & 3 == 2) and the composer reports skipping, no input has changed, so the group is
        // skipped and the previous output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing is paired: traceEventEnd at the bottom runs under the same check, so a
            // started trace event is always closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(592867568, intValue, -1, "nl.talririx.fmx.activities.main.MainActivity.setUpNotificationPermissionBottomSheet.<anonymous>.<anonymous>.<anonymous> (MainActivity.kt:1557)");
            }
            ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();
            // Each start/endReplaceGroup pair guards one cached value. The slot is refilled when
            // the activity instance differs from the last composition or the slot is still empty.
            // Otherwise the stored EventHandlerLambda is reused, so the launcher keeps a stable
            // result callback.
            composer.startReplaceGroup(1736969025);
            MainActivity mainActivity = this.activity;
            boolean changedInstance = composer.changedInstance(mainActivity);
            Object rememberedValue = composer.rememberedValue();
            if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EventHandlerLambda(mainActivity, 10);
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceGroup();
            // The launcher is remembered by the composition, and the boolean result of
            // RequestPermission is delivered to the cached EventHandlerLambda.
            ManagedActivityResultLauncher rememberLauncherForActivityResult = ActivityResultRegistryKt.rememberLauncherForActivityResult(requestPermission, (Function1) rememberedValue, composer, 0);
            int i = R.string.speed_trap_50_km_h;
            // The six strings are passed to the sheet by position, so the order they are read here
            // must match the order of PermissionBottomSheet's parameters.
            String stringResource = StringResources_androidKt.stringResource(i, composer, 6);
            int i2 = R.string.what_is_your_eta;
            String stringResource2 = StringResources_androidKt.stringResource(i2, composer, 6);
            int i3 = R.string.receive_notifications;
            String stringResource3 = StringResources_androidKt.stringResource(i3, composer, 6);
            int i4 = R.string.receive_notifications_description;
            String stringResource4 = StringResources_androidKt.stringResource(i4, composer, 6);
            int i5 = R.string.action_yes;
            String stringResource5 = StringResources_androidKt.stringResource(i5, composer, 6);
            int i6 = R.string.maybe_later;
            String stringResource6 = StringResources_androidKt.stringResource(i6, composer, 6);
            // True only while the shared state is exactly PROGRESS. Any other state that still
            // shows the sheet yields false.
            boolean z = this.permissionState.getValue() == ProgressState.PROGRESS;
            composer.startReplaceGroup(1737010374);
            boolean changedInstance2 = composer.changedInstance(mainActivity);
            Object rememberedValue2 = composer.rememberedValue();
            if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new DeferredAction(mainActivity, 4);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function0 = (Function0) rememberedValue2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1737013855);
            // The non-short-circuit | makes both changedInstance checks run on every composition.
            // A new launcher or a new activity therefore rebuilds the DispatchAction.
            boolean changedInstance3 = composer.changedInstance(rememberLauncherForActivityResult) | composer.changedInstance(mainActivity);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new DispatchAction(2, rememberLauncherForActivityResult, mainActivity);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function02 = (Function0) rememberedValue3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1737021926);
            boolean changedInstance4 = composer.changedInstance(mainActivity);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new SwitchedAction(mainActivity, 3);
                composer.updateRememberedValue(rememberedValue4);
            }
            composer.endReplaceGroup();
            // The callbacks are the cached instances, so the sheet receives the same objects
            // across recompositions until one of their keys changes.
            PermissionBottomSheetKt.PermissionBottomSheet(stringResource, stringResource2, stringResource3, stringResource4, stringResource5, stringResource6, z, function0, function02, (Function0) rememberedValue4, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composable content that hosts the device settings navigation graph in a NavHost starting at the
 * device_settings route. On each pass it either skips, when the change bits and composer allow it,
 * or remembers four transition functions and a graph builder in replace groups and hands them to
 * NavHost. The transition functions are created once per slot and reused. The builder, a
 * DeviceSettingsNavGraph over the NavHostController and four view models, is rebuilt whenever any
 * of those five instances changes.
 */
package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import app.ble.warnings.BleDeviceInfoViewModel;
import app.ble.warnings.DeviceSettingsViewModel;
import app.bottomsheet2.DeviceSettingsReportViewModel;
import app.callbacks2.NavHostCallbacks;
import app.callbacks3.CallbackDispatcher;
import app.dash.callbacks.NavHostLambda;
import app.dialogs3.SheetAndNavLambda;
import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeviceSettingsNavContent implements Function2 {

    public final NavHostController navController;
    public final DeviceSettingsViewModel viewModel;
    public final BleDeviceInfoViewModel bleDeviceInfoViewModel;
    public final DeviceSettingsReportViewModel reportViewModel;
    public final ConfirmationDialogViewModel dialogViewModel;

    public DeviceSettingsNavContent(NavHostController navHostController, DeviceSettingsViewModel deviceSettingsViewModel, BleDeviceInfoViewModel bleDeviceInfoViewModel, DeviceSettingsReportViewModel deviceSettingsReportViewModel, ConfirmationDialogViewModel confirmationDialogViewModel) {
        this.navController = navHostController;
        this.viewModel = deviceSettingsViewModel;
        this.bleDeviceInfoViewModel = bleDeviceInfoViewModel;
        this.reportViewModel = deviceSettingsReportViewModel;
        this.dialogViewModel = confirmationDialogViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unlike the restart wrappers in the other files, this one reads the Int argument and uses
        // it to decide whether to skip.
        int changed = ((Number) p2).intValue();
        // The body runs unless the low two bits equal 2 and the composer allows skipping. For
        // example, changed 3 gives 3 != 2 and always runs, while changed 2 runs only when
        // getSkipping is false; in the remaining case skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Trace events are emitted only while a trace is in progress, and this traceEventStart
            // is paired with the traceEventEnd after NavHost.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1038994808, changed, -1, "nl.talririx.features.bledevices.composables.DeviceSettingsScreen.<anonymous> (DeviceSettingsScreen.kt:161)");
            }
            composer.startReplaceGroup(-1644020995);
            Object rememberedValue = composer.rememberedValue();
            // Composer.Companion.getEmpty marks a slot with nothing stored yet, so the dispatcher
            // is created on the first pass only and reused afterwards.
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new CallbackDispatcher(2);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 enterTransition = (Function1) rememberedValue;
            // Each remembered value sits in its own replace group with a distinct key, and every
            // group must be closed before the next opens, so each value is found in the same slot
            // on the next pass.
            composer.endReplaceGroup(); composer.startReplaceGroup(-1644017284); Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new NavHostCallbacks(3);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function1 exitTransition = (Function1) rememberedValue2;
            composer.endReplaceGroup(); composer.startReplaceGroup(-1644013477); Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == Composer.Companion.getEmpty()) {
                rememberedValue3 = new SheetAndNavLambda(3);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function1 popEnterTransition = (Function1) rememberedValue3;
            composer.endReplaceGroup(); composer.startReplaceGroup(-1644009732); Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == Composer.Companion.getEmpty()) {
                rememberedValue4 = new NavHostLambda(3);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function1 popExitTransition = (Function1) rememberedValue4;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1644006369);
            // The non-short-circuit | makes all five changedInstance calls run on every pass, so
            // each instance is compared and recorded even when an earlier one has already changed.
            boolean invalid = composer.changedInstance(this.navController) | composer.changedInstance(this.viewModel) | composer.changedInstance(this.bleDeviceInfoViewModel) | composer.changedInstance(this.reportViewModel) | composer.changedInstance(this.dialogViewModel);
            Object rememberedValue5 = composer.rememberedValue();
            // Rebuilding here keeps NavHost from holding a graph tied to a replaced controller or
            // view model.
            if (invalid || rememberedValue5 == Composer.Companion.getEmpty()) {
                rememberedValue5 = new DeviceSettingsNavGraph(this.navController, this.viewModel, this.bleDeviceInfoViewModel, this.reportViewModel, this.dialogViewModel);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function1 builder = (Function1) rememberedValue5;
            composer.endReplaceGroup();
            // The four remembered functions fill NavHost's enter, exit, pop-enter and pop-exit
            // transition slots, and the builder fills its graph slot.
            NavHostKt.NavHost(this.navController, "device_settings", null, null, null, enterTransition, exitTransition, popEnterTransition, popExitTransition, null, builder, composer, 115015728, 0, 540);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

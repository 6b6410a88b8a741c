/*
 * Navigation content that draws the device editing screen from the screen view model and the
 * confirmation dialog view model. It supplies two callbacks: a one-argument callback built from
 * the settings view model, and a no-argument action built from the settings view model together
 * with the navigation controller. Each callback lives in its own replace group and is rebuilt only
 * when one of the instances it captures changes, so recompositions reuse the same objects.
 */
package app.devices.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;

import app.apptop.AppTopActionFunction;

import features.bledevices.composables.EditDevicesContentKt;

import app.talvera.ui.ValueDispatcher;

import kotlin.Unit;

import app.dialogs5.ConfirmationDialogViewModel;

import app.ble.warnings.BleDeviceInfoViewModel;
import app.ble.warnings.DeviceSettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DeviceEditRoute implements Function4 {
    public final BleDeviceInfoViewModel screenViewModel;
    public final ConfirmationDialogViewModel deviceStore;
    public final DeviceSettingsViewModel settingsViewModel;
    public final NavHostController navController;

    public DeviceEditRoute(BleDeviceInfoViewModel screenViewModel, ConfirmationDialogViewModel deviceStore, DeviceSettingsViewModel settingsViewModel, NavHostController navController) {
        this.screenViewModel = screenViewModel;
        this.deviceStore = deviceStore;
        this.settingsViewModel = settingsViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        // The changed flags are only forwarded to tracing; the first two arguments go unused.
        int intValue = ((Number) obj4).intValue();
        // Trace calls run only while composition tracing is active, and each start is matched by
        // traceEventEnd below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1672792560, intValue, -1, "nl.talririx.features.bledevices.navigation.deviceSettingsGraph.<anonymous>.<anonymous>.<anonymous> (DeviceSettingsNavigation.kt:71)");
        }
        composer.startReplaceGroup(554954863);
        DeviceSettingsViewModel deviceSettingsViewModel = this.settingsViewModel;
        boolean changedInstance = composer.changedInstance(deviceSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        // First composition sees Composer.Empty and builds the ValueDispatcher; afterwards it is
        // rebuilt only if the settings view model instance differs.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ValueDispatcher(deviceSettingsViewModel, 9);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(554958890);
        boolean changedInstance2 = composer.changedInstance(deviceSettingsViewModel);
        NavHostController navHostController = this.navController;
        // The non-short-circuit | makes both changedInstance calls run on every pass, so each
        // records its current value even when the first already reports a change.
        boolean changedInstance3 = changedInstance2 | composer.changedInstance(navHostController);
        Object rememberedValue2 = composer.rememberedValue();
        // The action captures both the view model and the navigation controller, so a change to
        // either one replaces it.
        if (changedInstance3 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new AppTopActionFunction(2, deviceSettingsViewModel, navHostController);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceGroup();
        // The trailing 1 marks only the first argument, the null, as defaulted.
        EditDevicesContentKt.EditDevicesContent(null, this.screenViewModel, this.deviceStore, function1, (Function0) rememberedValue2, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

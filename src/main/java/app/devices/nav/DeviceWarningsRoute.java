/*
 * Navigation content that draws the manage devices screen. It passes a two-argument callback that
 * captures the screen view model, the settings view model and the navigation controller, and a
 * one-argument callback built from the settings view model alone. Both are remembered in separate
 * replace groups. The first is rebuilt when any of its three instances changes; the second only
 * when the settings view model changes.
 */
package app.devices.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;

import features.bledevices.composables.ManageDevicesContentKt;

import kotlin.Unit;

import app.callbacks5.MultiActionFunction;

import app.ble.warnings.BleDeviceInfoViewModel;
import app.ble.warnings.DeviceSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class DeviceWarningsRoute implements Function4 {
    public final BleDeviceInfoViewModel screenViewModel;
    public final DeviceSettingsViewModel settingsViewModel;
    public final NavHostController navController;

    public DeviceWarningsRoute(BleDeviceInfoViewModel screenViewModel, DeviceSettingsViewModel settingsViewModel, NavHostController navController) {
        this.screenViewModel = screenViewModel;
        this.settingsViewModel = settingsViewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        // The first two arguments are ignored; the changed flags go only to tracing.
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1361401489, intValue, -1, "nl.talririx.features.bledevices.navigation.deviceSettingsGraph.<anonymous>.<anonymous>.<anonymous> (DeviceSettingsNavigation.kt:59)");
        }
        composer.startReplaceGroup(554937666);
        BleDeviceInfoViewModel bleDeviceInfoViewModel = this.screenViewModel;
        boolean changedInstance = composer.changedInstance(bleDeviceInfoViewModel);
        DeviceSettingsViewModel deviceSettingsViewModel = this.settingsViewModel;
        boolean changedInstance2 = changedInstance | composer.changedInstance(deviceSettingsViewModel);
        NavHostController navHostController = this.navController;
        // Using | instead of || makes all three changedInstance calls run every time, so each one
        // records its current instance even when an earlier one already reported a change.
        boolean changedInstance3 = changedInstance2 | composer.changedInstance(navHostController);
        Object rememberedValue = composer.rememberedValue();
        // On first composition, or after any of the three captured instances is swapped, a new
        // DeviceScreenStateLambda replaces the stored one.
        if (changedInstance3 || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new DeviceScreenStateLambda(bleDeviceInfoViewModel, deviceSettingsViewModel, navHostController);
            composer.updateRememberedValue(rememberedValue);
        }
        Function2 function2 = (Function2) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(554933135);
        boolean changedInstance4 = composer.changedInstance(deviceSettingsViewModel);
        Object rememberedValue2 = composer.rememberedValue();
        // This callback depends only on the settings view model, so a new screen view model or
        // navigation controller keeps the existing callback.
        if (changedInstance4 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new MultiActionFunction(deviceSettingsViewModel, 11);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 function1 = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        // The trailing 3 (binary 11) marks both leading nulls as defaulted.
        ManageDevicesContentKt.ManageDevicesContent(null, null, function2, function1, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

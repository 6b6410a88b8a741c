/*
 * Navigation content that draws the device warning screen with a single callback built from the
 * settings view model. The callback is remembered and rebuilt only when that view model instance
 * changes.
 */
package app.devices.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import features.bledevices.composables.DeviceWarningContent;

import kotlin.Unit;

import app.ble.warnings.DeviceSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DeviceInfoRoute implements Function4 {
    public final DeviceSettingsViewModel viewModel;

    public DeviceInfoRoute(DeviceSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        // Only the composer and the changed flags are used; the first two arguments are ignored.
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1050010418, intValue, -1, "nl.talririx.features.bledevices.navigation.deviceSettingsGraph.<anonymous>.<anonymous>.<anonymous> (DeviceSettingsNavigation.kt:53)");
        }
        composer.startReplaceGroup(554925863);
        DeviceSettingsViewModel deviceSettingsViewModel = this.viewModel;
        boolean changedInstance = composer.changedInstance(deviceSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        // On first composition rememberedValue is Composer.Empty, so the handler is created then;
        // later passes reuse it unless the view model instance changed.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new app.dash.callbacks.AutoStartChangedHandler(deviceSettingsViewModel, 7);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        // The trailing 3 (binary 11) marks both leading null arguments as defaulted, leaving the
        // callback as the only argument supplied.
        DeviceWarningContent.deviceWarningScreen(null, null, function1, composer, 0, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

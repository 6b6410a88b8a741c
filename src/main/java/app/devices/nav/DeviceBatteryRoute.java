/*
 * Navigation content that draws the device settings report screen. It passes in the event handler
 * and a callback built from the settings view model, and remembers that callback in the
 * composition so it is rebuilt only when the view model instance changes.
 */
package app.devices.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import features.bledevices.composables.DeviceReportComposables;

import app.bottomsheet2.DeviceSettingsReportViewModel;

import kotlin.Unit;

import app.cache.lambdas.ReportLambda;

import app.ble.warnings.DeviceSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DeviceBatteryRoute implements Function4 {
    public final DeviceSettingsReportViewModel eventHandler;
    public final DeviceSettingsViewModel settingsViewModel;

    public DeviceBatteryRoute(DeviceSettingsReportViewModel eventHandler, DeviceSettingsViewModel settingsViewModel) {
        this.eventHandler = eventHandler;
        this.settingsViewModel = settingsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Only the composer and the changed-flags int are read; the first two arguments are
        // ignored.
        Composer composer = (Composer) obj3;
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1984183631, intValue, -1, "nl.talririx.features.bledevices.navigation.deviceSettingsGraph.<anonymous>.<anonymous>.<anonymous> (DeviceSettingsNavigation.kt:85)");
        }
        // This group must be closed by endReplaceGroup before the report composable runs, or the
        // composer's group structure no longer lines up.
        composer.startReplaceGroup(554971855);
        DeviceSettingsViewModel deviceSettingsViewModel = this.settingsViewModel;
        boolean changedInstance = composer.changedInstance(deviceSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        // rememberedValue gives Composer.Empty on first composition, so a ReportLambda is built
        // then and whenever changedInstance sees another view model; otherwise the stored one is
        // reused and the callback keeps its identity.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ReportLambda(deviceSettingsViewModel, 7);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        // The trailing 5 (binary 101) marks the first and third arguments, both null, as
        // defaulted.
        DeviceReportComposables.DeviceSettingsReport(null, this.eventHandler, null, (Function1) rememberedValue, composer, 0, 5);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Navigation content that draws the main device settings screen from the settings view model. It
 * gives that screen two callbacks: one built from the view model together with the navigation
 * controller, and one built from the view model alone. Each sits in its own replace group and is
 * rebuilt only when one of the instances it captures changes.
 */
package app.devices.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;

import app.callbacks5.MultiActionFunction;

import features.bledevices.composables.DeviceSettingsContentKt;

import kotlin.Unit;

import app.onboarding.ui.OnboardingNavLambda;

import app.ble.warnings.DeviceSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DeviceSettingsHostRoute implements Function4 {
    public final DeviceSettingsViewModel viewModel;
    public final NavHostController navController;

    public DeviceSettingsHostRoute(DeviceSettingsViewModel viewModel, NavHostController navController) {
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Composer composer = (Composer) obj3;
        // Only the composer and the changed flags are read; the int goes only to tracing.
        int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1510841591, intValue, -1, "nl.talririx.features.bledevices.navigation.deviceSettingsGraph.<anonymous>.<anonymous>.<anonymous> (DeviceSettingsNavigation.kt:40)");
        }
        composer.startReplaceGroup(554914007);
        DeviceSettingsViewModel deviceSettingsViewModel = this.viewModel;
        boolean changedInstance = composer.changedInstance(deviceSettingsViewModel);
        NavHostController navHostController = this.navController;
        // The non-short-circuit | runs both changedInstance checks on every pass, so each records
        // its value even after an earlier check reports a change.
        boolean changedInstance2 = changedInstance | composer.changedInstance(navHostController);
        Object rememberedValue = composer.rememberedValue();
        // A new OnboardingNavLambda is built on first composition or when either captured instance
        // differs; otherwise the remembered one is reused.
        if (changedInstance2 || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new OnboardingNavLambda(2, deviceSettingsViewModel, navHostController);
            composer.updateRememberedValue(rememberedValue);
        }
        Function1 function1 = (Function1) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(554909583);
        boolean changedInstance3 = composer.changedInstance(deviceSettingsViewModel);
        Object rememberedValue2 = composer.rememberedValue();
        // This callback depends only on the view model, so a new navigation controller alone does
        // not rebuild it.
        if (changedInstance3 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new MultiActionFunction(deviceSettingsViewModel, 11);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceGroup();
        // The trailing 1 marks only the leading null as defaulted; the view model is passed
        // directly as well as through both callbacks.
        DeviceSettingsContentKt.DeviceSettingsContent(null, this.viewModel, function1, (Function1) rememberedValue2, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

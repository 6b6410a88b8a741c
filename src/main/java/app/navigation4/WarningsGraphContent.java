/*
 * Destination content for the service vehicle warning settings. It keeps no remembered state of
 * its own and passes the warnings view model and toggle helper from construction straight to
 * SettingsWarningsServiceVehicle on each composition.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.SettingsWarningsServiceVehicleKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import settings.warnings.WarningsSettingsViewModel;

public final class WarningsGraphContent implements Function4 {
    public final  WarningsSettingsViewModel viewModel;
    public final  SettingToggleCallback helper;

    public WarningsGraphContent( WarningsSettingsViewModel viewModel,  SettingToggleCallback helper) {
        this.viewModel = viewModel;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        i = ((Number) obj4).intValue();
        // The change flags in i are forwarded only to the trace. Tracing runs only while a trace
        // is recording, and the start must be closed by traceEventEnd before returning.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-235264478, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:911)");
        }
        SettingsWarningsServiceVehicleKt.SettingsWarningsServiceVehicle(viewModel, null, helper, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

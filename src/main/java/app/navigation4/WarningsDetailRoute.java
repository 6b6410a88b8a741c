/*
 * Shows the slow-vehicle settings screen by passing the warnings view model and the callbacks
 * straight to SlowVehicleSettings. No state is collected and nothing is remembered here, so the
 * callee reads the view model itself. Scope and entry are still checked for null first.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import settings.SlowVehicleSettingsKt;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsDetailRoute implements Function4 {
    /**
     * Passed unchanged as SlowVehicleSettings' third argument.
     */
    public final SettingToggleCallback callbacks;
    public final WarningsSettingsViewModel viewModel;

    public WarningsDetailRoute(WarningsSettingsViewModel viewModel, SettingToggleCallback callbacks) {
        this.viewModel = viewModel;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1724665, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:905)");
        }
        SettingToggleCallback callbacks = this.callbacks;
        // The field is passed directly, and the null second argument is sent with no default mask.
        // The 0 passes no changed flags to the callee.
        SlowVehicleSettingsKt.SlowVehicleSettings(viewModel, null, callbacks, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

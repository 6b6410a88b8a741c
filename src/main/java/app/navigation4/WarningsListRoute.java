/*
 * Shows the speed-check warning settings screen. invoke remembers a ScreenToggleLambda built from
 * the warnings view model and passes it, together with the actions function, the callbacks and the
 * view model itself, to SettingsWarningsSpeedCheck. The lambda is rebuilt only when the view model
 * instance changes or its slot is empty.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;

import draneza.SettingsWarningsSpeedCheckKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsListRoute implements Function4 {
    public final Function0 actions;
    /**
     * Passed unchanged as SettingsWarningsSpeedCheck's third argument.
     */
    public final SettingToggleCallback callbacks;
    public final WarningsSettingsViewModel viewModel;

    public WarningsListRoute(Function0 actions, SettingToggleCallback callbacks, WarningsSettingsViewModel viewModel) {
        this.callbacks = callbacks;
        this.actions = actions;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-205764416, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:580)");
        }
        // The replace group holds the remembered toggle; its start and end calls must stay paired
        // around the remember steps.
        composer.startReplaceGroup(-1967018186);
        WarningsSettingsViewModel viewModel = this.viewModel;
        boolean viewModelChanged = composer.changedInstance(viewModel);
        Object toggle = composer.rememberedValue();
        if (viewModelChanged || toggle == Composer.Companion.getEmpty()) {
            // The lambda is cast to Function2 below, so the screen calls it with two arguments. It
            // captures the view model instance current at the time it is built.
            toggle = new ScreenToggleLambda(viewModel);
            composer.updateRememberedValue(toggle);
        }
        Function2 onToggle = (Function2) toggle;
        composer.endReplaceGroup();
        // The default mask 1 sets only bit 0, so only the leading null takes its default. The
        // screen receives both the view model and the remembered toggle built from it.
        SettingsWarningsSpeedCheckKt.SettingsWarningsSpeedCheck(null, actions, callbacks, this.viewModel, onToggle, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

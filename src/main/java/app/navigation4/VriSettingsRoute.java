/*
 * Shows the VRI warning settings screen. invoke collects the view model's vriFlow and reads its
 * current VRIWarningUIState straight away. It remembers a one-argument reference to
 * toggleVRIEnabled bound to that view model, then passes the reference, the actions function, the
 * callbacks and the state to SettingsWarningsVri. A new emission from vriFlow recomposes this body
 * and hands the screen the new state.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.navigation.NavBackStackEntry;

import app.settings.warnings.SettingsWarningsVriKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class VriSettingsRoute implements Function4 {
    public final Function0 actions;
    /**
     * Passed through unchanged as SettingsWarningsVri's fourth argument.
     */
    public final SettingToggleCallback callbacks;
    public final WarningsSettingsViewModel viewModel;

    public VriSettingsRoute(Function0 actions, SettingToggleCallback callbacks, WarningsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.actions = actions;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2114367533, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:893)");
        }
        WarningsSettingsViewModel viewModel = this.viewModel;
        // The state is collected and unpacked in one expression, so the cast to VRIWarningUIState
        // happens at every recomposition. It throws if the flow emits another type.
        WarningsSettingsViewModel.VRIWarningUIState vriState = (WarningsSettingsViewModel.VRIWarningUIState) SnapshotStateKt.collectAsState(viewModel.vriFlow, null, composer, 0, 1).getValue();
        composer.startReplaceGroup(-1966485846);
        boolean viewModelChanged = composer.changedInstance(viewModel);
        Object toggleVri = composer.rememberedValue();
        if (viewModelChanged || toggleVri == Composer.Companion.getEmpty()) {
            // The leading 1 matches the single boolean in the signature string and the Function1
            // cast applied before the screen call. The reference is rebuilt only on an empty slot
            // or a new view model.
            toggleVri = new ViewModelScopeLaunchReference(1, viewModel, WarningsSettingsViewModel.class, "toggleVRIEnabled", "toggleVRIEnabled(Z)V", 0);
            composer.updateRememberedValue(toggleVri);
        }
        Object toggleVriFunction = toggleVri;
        composer.endReplaceGroup();
        Function1 onToggleVri = (Function1) toggleVriFunction;
        SettingToggleCallback callbacks = this.callbacks;
        // The default mask 33 is binary 100001, setting bits 0 and 5. Those bits match the leading
        // null and the trailing false, so both take the callee's defaults.
        SettingsWarningsVriKt.SettingsWarningsVri(null, onToggleVri, actions, callbacks, vriState, false, composer, 0, 33);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Route body that shows WarningsScreen from HopHopGasWarningsKt for one warning type. It collects
 * hopHopGasStateAlias into Compose State and remembers two view model method references, one to
 * enable or disable the warning and one to choose its sound signal. These are passed to the screen
 * with the current BasicWarningUIState, the navigator and the transaction runner.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.settings.warnings.HopHopGasWarningsKt;
import kotlin.reflect.KFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SoundSignalWarningRoute implements Function4 {
    public final Function0 $transactionRunner;
    public final SettingToggleCallback $navigator;
    public final WarningsSettingsViewModel $viewModel;

    public SoundSignalWarningRoute(Function0 transactionRunner, SettingToggleCallback navigator, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.$viewModel = warningsSettingsViewModel;
        this.$transactionRunner = transactionRunner;
        this.$navigator = navigator;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope composable = (AnimatedContentScope) scopeArg;
        NavBackStackEntry it = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int changedFlags = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2046895700, changedFlags, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:882)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.$viewModel;
        // Reading this State during composition ties recomposition to new emissions, so the screen
        // always gets the latest state.
        State warningState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.hopHopGasStateAlias, null, composer, 0, 1);
        composer.startReplaceGroup(-1966504626);
        boolean toggleChanged = composer.changedInstance(warningsSettingsViewModel);
        Object toggleRemembered = composer.rememberedValue();
        if (toggleChanged || toggleRemembered == Composer.Companion.getEmpty()) {
            // The reference names toggleWarningEnabled, with a descriptor taking SignalScreens and
            // a boolean. It is rebuilt only when the view model instance changes, and is later
            // cast to Function2.
            toggleRemembered = new PinToggleReference(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleRemembered);
        }
        Object toggleWarningEnabled = toggleRemembered;
        // A separate replaceable group keeps the second remembered slot apart from the first; the
        // two groups must keep this order across compositions.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966501912); boolean soundSignalChanged = composer.changedInstance(warningsSettingsViewModel);
        Object soundSignalRemembered = composer.rememberedValue();
        if (soundSignalChanged || soundSignalRemembered == Composer.Companion.getEmpty()) {
            // Per its descriptor, setSoundSignal takes a SignalScreens value, a boolean and an
            // AlertSignalTypes value, so the stored object is used as a Function3.
            soundSignalRemembered = new AlertSignalUpdateReference(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(soundSignalRemembered);
        }
        Object setSoundSignal = soundSignalRemembered;
        composer.endReplaceGroup();
        // The first argument is null. The state value is cast to BasicWarningUIState and would
        // throw ClassCastException if the flow carried another type.
        HopHopGasWarningsKt.WarningsScreen(null, (Function2) toggleWarningEnabled, (Function3) setSoundSignal, this.$transactionRunner, this.$navigator, (WarningsSettingsViewModel.BasicWarningUIState) warningState.getValue(), false, composer, 0, 65);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

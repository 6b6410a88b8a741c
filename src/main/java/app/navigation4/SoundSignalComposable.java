/*
 * Supplies the content of the traffic-camera warning destination. invoke collects the view model's
 * trafficCamerasWarningUiState and remembers three references bound to the view model:
 * toggleWarningEnabled, setSoundSignal and playTestSound. Each is rebuilt only when the view model
 * instance changes. It passes them, with the navigator callback and the current
 * BasicWarningUIState, to SettingsWarningsTrafficCameras. Reading the state value during
 * composition makes the lambda recompose when that state changes.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.settings.warnings.SettingsWarningsTrafficCamerasKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SoundSignalComposable implements Function4 {
    /**
     * Key for all three remembered references; a different instance discards the cached ones.
     */
    public final WarningsSettingsViewModel viewModel;
    public final SettingToggleCallback navigator;

    public SoundSignalComposable(WarningsSettingsViewModel warningsSettingsViewModel, SettingToggleCallback settingToggleCallback) {
        this.viewModel = warningsSettingsViewModel;
        this.navigator = settingToggleCallback;
    }

    /**
     * Receives the scope, the back stack entry, the Composer and the boxed changed flags; only
     * null checks touch the first two, and it returns Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // null-checks the scope and the entry and unboxes the changed flags
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int i = ((Number) o3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1077064652, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:841)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // Subscribes while this content is in composition; the value read further down ties
        // recomposition to traffic-camera state changes.
        State state = SnapshotStateKt.collectAsState(warningsSettingsViewModel.trafficCamerasWarningUiState, null, composer, 0, 1);
        composer.startReplaceGroup(-1966569394);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object toggleWarningEnabled = composer.rememberedValue();
        // On first composition the slot holds Empty, so the reference is created and stored; later
        // passes reuse it unless the view model changed.
        if (changedInstance || toggleWarningEnabled == Composer.Companion.getEmpty()) {
            toggleWarningEnabled = new TrafficCamerasToggleWarningEnabledReference(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled",
                    "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleWarningEnabled);
        }
        KFunction onToggleWarning = (KFunction) toggleWarningEnabled;
        // ends the current replace group, starts the next one and checks the view model
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966566680); boolean changedInstance1 = composer.changedInstance(warningsSettingsViewModel);
        Object setSoundSignal = composer.rememberedValue();
        if (changedInstance1 || setSoundSignal == Composer.Companion.getEmpty()) {
            // Arity three matches setSoundSignal(SignalScreens, Boolean, AlertSignalTypes) from
            // its descriptor.
            setSoundSignal = new TrafficCamerasSetSoundSignalReference(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal",
                    "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(setSoundSignal);
        }
        KFunction onSetSoundSignal = (KFunction) setSoundSignal;
        composer.endReplaceGroup();
        // Read between the groups so the screen gets the current value on this pass.
        WarningsSettingsViewModel.BasicWarningUIState value = (WarningsSettingsViewModel.BasicWarningUIState) state.getValue();
        composer.startReplaceGroup(-1966560633);
        // Same field as warningsSettingsViewModel above, read again, so this group's key check
        // sees the same instance as the others.
        WarningsSettingsViewModel warningsSettingsViewModel2 = this.viewModel;
        boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel2);
        Object playTestSound = composer.rememberedValue();
        if (changedInstance2 || playTestSound == Composer.Companion.getEmpty()) {
            playTestSound = new TrafficCamerasPlayTestSoundReference(2, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "playTestSound",
                    "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSound);
        }
        Function2 onPlayTestSound = (Function2) playTestSound;
        composer.endReplaceGroup();
        // The toggle goes as a two-argument function, the sound setter as three and the test sound
        // as two; null is the first argument.
        SettingsWarningsTrafficCamerasKt.SettingsWarningsTrafficCameras(null, (Function2) onToggleWarning, (Function3) onSetSoundSignal, onPlayTestSound, this.navigator, value, composer, 0);
        // Ends the trace section only when tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

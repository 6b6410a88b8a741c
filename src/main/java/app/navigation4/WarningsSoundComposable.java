/*
 * Supplies the content of the bumpy-road warning destination. invoke collects
 * bumpyRoadWarningUiState and remembers four references bound to the warnings view model:
 * toggleWarningEnabled, setSoundSignal, playTestSound and onTogglePin. Each sits in its own
 * replace group keyed by that instance. It passes them, with the navigator and the current
 * BasicWarningUIState, to BumpyRoadWarningContent. Only the state read and the Composer's cache
 * carry anything across recompositions.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.BumpyRoadWarningSettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsSoundComposable implements Function4 {
    /**
     * Key for all four cached references; swapping it rebuilds them on the next pass.
     */
    public final WarningsSettingsViewModel viewModel;
    /**
     * Forwarded to BumpyRoadWarningContent; not called here.
     */
    public final SettingToggleCallback navigator;

    public WarningsSoundComposable(WarningsSettingsViewModel warningsSettingsViewModel, SettingToggleCallback settingToggleCallback) {
        this.viewModel = warningsSettingsViewModel;
        this.navigator = settingToggleCallback;
    }

    /**
     * Receives the scope, the back stack entry, the Composer and the boxed changed flags; the
     * first two are only null-checked, and it returns Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // null-checks the scope and the entry and unboxes the changed flags
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int i = ((Number) o3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-862545569, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:741)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // Subscribes while in composition; the value read further down makes this lambda recompose
        // when the bumpy-road state changes.
        State state = SnapshotStateKt.collectAsState(warningsSettingsViewModel.bumpyRoadWarningUiState, null, composer, 0, 1);
        composer.startReplaceGroup(-1966738738);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object toggleWarningEnabled = composer.rememberedValue();
        // The slot holds Empty on first composition, so the reference is made and stored;
        // afterwards it is reused until the view model instance changes.
        if (changedInstance || toggleWarningEnabled == Composer.Companion.getEmpty()) {
            toggleWarningEnabled = new BumpyRoadToggleWarningEnabledReference(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled",
                    "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleWarningEnabled);
        }
        KFunction onToggleWarning = (KFunction) toggleWarningEnabled;
        // ends the current replace group, starts the next one and checks the view model
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966736024); boolean changedInstance1 = composer.changedInstance(warningsSettingsViewModel);
        Object setSoundSignal = composer.rememberedValue();
        if (changedInstance1 || setSoundSignal == Composer.Companion.getEmpty()) {
            // Arity three fits setSoundSignal(SignalScreens, Boolean, AlertSignalTypes).
            setSoundSignal = new BumpyRoadSetSoundSignalReference(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal",
                    "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(setSoundSignal);
        }
        KFunction onSetSoundSignal = (KFunction) setSoundSignal;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1966733433);
        // Same field as above, read again, so the group's key check sees the same instance.
        WarningsSettingsViewModel warningsSettingsViewModel2 = this.viewModel;
        boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel2);
        Object playTestSound = composer.rememberedValue();
        if (changedInstance2 || playTestSound == Composer.Companion.getEmpty()) {
            // Built with arity one and used as a Function1 below.
            playTestSound = new BumpyRoadPlayTestSoundReference(1, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "playTestSound",
                    "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSound);
        }
        Function1 onPlayTestSound = (Function1) playTestSound;
        // ends the current replace group, starts the next one and checks the view model
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966731003); boolean changedInstance3 = composer.changedInstance(warningsSettingsViewModel);
        Object togglePin = composer.rememberedValue();
        if (changedInstance3 || togglePin == Composer.Companion.getEmpty()) {
            // onTogglePin takes a SignalScreens and a Boolean, so it is cast to Function2 when
            // passed on.
            togglePin = new BumpyRoadTogglePinReference(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "onTogglePin",
                    "onTogglePin(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(togglePin);
        }
        KFunction onTogglePin = (KFunction) togglePin;
        composer.endReplaceGroup();
        // Read after the groups so this pass shows the latest state.
        WarningsSettingsViewModel.BasicWarningUIState value = (WarningsSettingsViewModel.BasicWarningUIState) state.getValue();
        // Argument order is toggle, sound setter, pin toggle, then test sound; swapping the two
        // two-argument callbacks would still compile but call the wrong method.
        BumpyRoadWarningSettingsKt.BumpyRoadWarningContent(null, (Function2) onToggleWarning, (Function3) onSetSoundSignal, (Function2) onTogglePin, onPlayTestSound, this.navigator, value, composer, 0);
        // Ends the trace section only when tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

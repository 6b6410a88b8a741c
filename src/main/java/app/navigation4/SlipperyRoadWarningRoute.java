/*
 * Shows the slippery-road detail screen within the warnings settings. invoke collects the view
 * model's incidentFlow and remembers a toggle-enabled reference and a play-test-sound reference,
 * each in its own replace group. It reads the slippery-road enabled flag from the current
 * IncidentWarningUIState and builds an Incident typed SLIPPERY_ROAD. It passes these with the
 * SLIPPERY_ROAD screen, the actions function and the callbacks to showIncidentDetail.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.SettingsWarningsIncidentDetailScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SlipperyRoadWarningRoute implements Function4 {
    public final Function0 actions;
    /**
     * Forwarded untouched as showIncidentDetail's ninth argument; this route never invokes it
     * itself.
     */
    public final SettingToggleCallback callbacks;
    public final WarningsSettingsViewModel viewModel;

    public SlipperyRoadWarningRoute(Function0 actions, SettingToggleCallback callbacks, WarningsSettingsViewModel viewModel) {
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
            ComposerKt.traceEventStart(-1763971908, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:677)");
        }
        WarningsSettingsViewModel viewModel = this.viewModel;
        // Collecting here makes this body recompose whenever incidentFlow emits, which refreshes
        // the enabled flag read further down.
        State state = SnapshotStateKt.collectAsState(viewModel.incidentFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966852978);
        boolean viewModelChanged = composer.changedInstance(viewModel);
        Object toggleEnabled = composer.rememberedValue();
        if (viewModelChanged || toggleEnabled == Composer.Companion.getEmpty()) {
            // The reference is rebuilt only on an empty slot or a changed view model. It is later
            // cast to Function2, matching the screen-and-boolean signature string.
            toggleEnabled = new ScreenTogglePinReference(2, viewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled",
                    "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleEnabled);
        }
        Object toggleEnabledFunction = toggleEnabled;
        composer.endReplaceGroup();
        // Throws a ClassCastException if incidentFlow emits a value that is not an
        // IncidentWarningUIState. Only the slippery-road flag of that state is used.
        boolean enabled = ((WarningsSettingsViewModel.IncidentWarningUIState) state.getValue()).getSlipperyRoadIsEnabled();
        SignalScreens signalScreens = SignalScreens.SLIPPERY_ROAD;
        // Created on every run of invoke, outside any remember group. Each recomposition therefore
        // passes a fresh Incident whose only set field here is its type.
        Incident incident = new Incident();
        incident.setIncidentType(IncidentType.SLIPPERY_ROAD);
        composer.startReplaceGroup(-1966838969);
        // This is the same field as viewModel, so its changed check matches the first group's.
        WarningsSettingsViewModel soundViewModel = this.viewModel;
        boolean soundViewModelChanged = composer.changedInstance(soundViewModel);
        Object playTestSound = composer.rememberedValue();
        if (soundViewModelChanged || playTestSound == Composer.Companion.getEmpty()) {
            // Rebuilt only when the view model instance changes or the slot is empty; it is cast
            // to Function1 and passed as the test-sound handler.
            playTestSound = new ScreenHideReference(1, soundViewModel, WarningsSettingsViewModel.class, "playTestSound",
                    "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSound);
        }
        Function1 onPlayTestSound = (Function1) playTestSound;
        composer.endReplaceGroup();
        Function2 onToggleEnabled = (Function2) toggleEnabledFunction;
        // The final 384 is passed as the callee's changed flags; no default mask is passed, so
        // every argument here is used as given.
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(null, incident, signalScreens, enabled, false, actions, onPlayTestSound, onToggleEnabled, callbacks, composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

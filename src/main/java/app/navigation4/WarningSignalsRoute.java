/*
 * Composes the incident warnings screen as the body of a navigation destination. It collects the
 * view model's incident flow into Compose State, works out whether any incident category is
 * enabled, and remembers two callbacks: one bound to the view model's setSoundSignal, and one that
 * combines the home view model with the navigation controller. These callbacks, the captured
 * toggle callback, the Function0, the current incident state and the derived flag all go to
 * SettingsWarningsIncidents.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.valsadex.SettingsWarningsIncidentsKt;
import norsavex.ActionCallback2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.flow.MutableStateFlow;
import settings.general.SettingsHomeViewModel;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningSignalsRoute implements Function4 {
    public final SettingsHomeViewModel actions;
    public final Function0 repository;
    public final WarningsSettingsViewModel viewModel;
    public final SettingToggleCallback navigationHelper;
    public final NavHostController navController;

    /**
     * Stores the warnings view model, toggle callback, Function0 action, home view model and
     * controller as passed; none of them is replaced later.
     */
    public WarningSignalsRoute(WarningsSettingsViewModel warningsSettingsViewModel, SettingToggleCallback settingToggleCallback, Function0 coroutineAction, SettingsHomeViewModel settingsHomeViewModel, NavHostController navHostController) {
        this.viewModel = warningsSettingsViewModel;
        this.navigationHelper = settingToggleCallback;
        this.repository = coroutineAction;
        this.actions = settingsHomeViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(644317366, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:726)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // Reading this State's value below subscribes the body, so each new incident state that is
        // emitted recomposes it with fresh values.
        State collectAsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.incidentFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966760920);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // Function-reference object for setSoundSignal with arity 3, taking a screen, an
            // enabled flag and an alert signal type as its signature string shows; it is cached
            // per view model instance.
            rememberedValue = new AlertSignalFunctionAlt(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        Function3 function3 = (Function3) rememberedValue;
        WarningsSettingsViewModel.IncidentWarningUIState value = (WarningsSettingsViewModel.IncidentWarningUIState) collectAsState.getValue();
        MutableStateFlow mutableStateFlow = warningsSettingsViewModel.incidentState;
        // True when at least one of seven incident categories is enabled, read from
        // incidentState's current value rather than from the collected State. Evaluation stops at
        // the first true: with only obstacles enabled, the first four getters return false,
        // getObstacleIsEnabled returns true, and road closure and other are never read.
        boolean z = ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getAccidentIsEnabled() || ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getPersonOnTheRoadIsEnabled() || ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getStationaryVehicleIsEnabled() || ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getSlipperyRoadIsEnabled() || ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getObstacleIsEnabled() || ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getRoadClosureIsEnabled() || ((WarningsSettingsViewModel.IncidentWarningUIState) mutableStateFlow.getValue()).getOtherIsEnabled();
        SettingsHomeViewModel settingsHomeViewModel = this.actions;
        composer.startReplaceGroup(-1966751812);
        // The | runs both change checks so each keeps its slot in step; the callback is rebuilt
        // when either the home view model or the controller instance changes.
        boolean changedInstance2 = composer.changedInstance(settingsHomeViewModel) | composer.changedInstance(this.navController);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new ActionCallback2(4, settingsHomeViewModel, this.navController);
            composer.updateRememberedValue(rememberedValue2);
        }
        composer.endReplaceGroup();
        // Passes the collected incident state and the derived any-enabled flag together with the
        // cached callbacks.
        SettingsWarningsIncidentsKt.SettingsWarningsIncidents(null, this.navigationHelper, function3, this.repository, value, z, false, (Function1) rememberedValue2, composer, 0, 65);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Route body that shows the incident warning detail screen for stationary vehicles. It collects
 * incidentFlow and reads whether stationary-vehicle warnings are enabled. It builds a new Incident
 * of type STATIONARY_VEHICLE and passes it to showIncidentDetail. The call also carries
 * SignalScreens.STATIONARY_VEHICLE, two remembered view model references, and the constructor's
 * navigator and transaction runner.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import kotlin.reflect.KFunction;
import kotlin.Unit;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.WarningsSettingsViewModel;
import app.valsadex.SettingsWarningsIncidentDetailScreen;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class StationaryVehicleWarningRoute implements Function4 {
    public final Function0 $transactionRunner;
    public final SettingToggleCallback $navigator;
    public final WarningsSettingsViewModel $viewModel;

    public StationaryVehicleWarningRoute(Function0 transactionRunner, SettingToggleCallback navigator, WarningsSettingsViewModel warningsSettingsViewModel) {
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
            ComposerKt.traceEventStart(731201211, changedFlags, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:663)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.$viewModel;
        // Only getStationaryVehicleIsEnabled is used from the collected state, but reading the
        // value still makes every emission recompose this body.
        State incidentState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.incidentFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966878514);
        boolean toggleChanged = composer.changedInstance(warningsSettingsViewModel);
        Object toggleRemembered = composer.rememberedValue();
        if (toggleChanged || toggleRemembered == Composer.Companion.getEmpty()) {
            // SignalScreenToggle wraps toggleWarningEnabled, taking SignalScreens and a boolean.
            // It is passed on as the Function2 onToggleWarning.
            toggleRemembered = new SignalScreenToggle(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleRemembered);
        }
        Object toggleWarningEnabled = toggleRemembered;
        composer.endReplaceGroup();
        boolean enabled = ((WarningsSettingsViewModel.IncidentWarningUIState) incidentState.getValue()).getStationaryVehicleIsEnabled();
        SignalScreens signalScreens = SignalScreens.STATIONARY_VEHICLE;
        // The Incident is created on each composition rather than remembered, so the screen
        // receives a new object each pass; only its type is set.
        Incident incident = new Incident();
        incident.setIncidentType(IncidentType.STATIONARY_VEHICLE);
        // Unit.INSTANCE is held here and returned at the end of invoke.
        Unit unit = Unit.INSTANCE;
        composer.startReplaceGroup(-1966862617);
        boolean soundChanged = composer.changedInstance(warningsSettingsViewModel);
        Object soundRemembered = composer.rememberedValue();
        if (soundChanged || soundRemembered == Composer.Companion.getEmpty()) {
            // ScreenDismissReference points at playTestSound, whose descriptor takes SignalScreens
            // and two booleans; it is rebuilt only when the view model instance changes.
            soundRemembered = new ScreenDismissReference(1, warningsSettingsViewModel, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(soundRemembered);
        }
        composer.endReplaceGroup();
        Function2 onToggleWarning = (Function2) toggleWarningEnabled;
        // Arguments in order: a null first argument, incident, screen constant, enabled flag,
        // literal false, transaction runner, sound callback, toggle callback and navigator.
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(null, incident, signalScreens, enabled, false, this.$transactionRunner, (Function1) soundRemembered, onToggleWarning, this.$navigator, composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return unit;
    }
}

/*
 * Renders the incident warning detail for the OTHER category in the warnings graph. It observes
 * the view model's incident warning state, reads whether the OTHER warning is enabled and builds a
 * sample Incident of type OTHER. It passes these, with two cached view model callbacks and the
 * constructor's Function0 and SettingToggleCallback, to showIncidentDetail.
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

public final class WarningsTestContent implements Function4 {
    public final WarningsSettingsViewModel viewModel;
    public final Function0 coroutineContext;
    public final SettingToggleCallback actions;

    public WarningsTestContent(Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.viewModel = warningsSettingsViewModel;
        this.coroutineContext = coroutineAction;
        this.actions = settingToggleCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-659556673, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:711)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // Only incidentWarningUIState is collected. Reading its value below subscribes this
        // lambda, so each new state value recomposes it and refreshes warningEnabled.
        State collectAsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.incidentWarningUIState, null, composer, 0, 1);
        composer.startReplaceGroup(-1966788050);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // The reference to toggleWarningEnabled is cached and rebuilt only when the view model
            // instance changes or the slot is empty.
            ScreenStateFunction toggleWarningFunction = new ScreenStateFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleWarningFunction);
            rememberedValue = toggleWarningFunction;
        }
        Object toggleWarningAction = rememberedValue;
        composer.endReplaceGroup();
        // Only the OTHER flag is taken from the state, matching the SignalScreens.OTHER and
        // IncidentType.OTHER used below. Showing another category means changing all three
        // together.
        boolean warningEnabled = ((WarningsSettingsViewModel.IncidentWarningUIState) collectAsState.getValue()).getOtherIsEnabled();
        SignalScreens signalScreens = SignalScreens.OTHER;
        // Built fresh on every run and not remembered, so each recomposition passes a new Incident
        // whose only field set here is its type.
        Incident incident = new Incident();
        incident.setIncidentType(IncidentType.OTHER);
        composer.startReplaceGroup(-1966774777);
        WarningsSettingsViewModel warningsSettingsViewModel2 = this.viewModel;
        boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Cached in its own replace group, separate from the toggle reference, and keyed only
            // on the view model instance.
            ScreenReferenceFunction playTestSoundFunction = new ScreenReferenceFunction(1, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSoundFunction);
            rememberedValue2 = playTestSoundFunction;
        }
        Function1 playTestSoundFunction2 = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        Function2 toggleWarningFunction2 = (Function2) toggleWarningAction;
        // The argument order is fixed: a null first slot, the sample incident, the OTHER screen,
        // the current enabled flag, a constant false, the constructor's Function0, the two cached
        // callbacks, and then the SettingToggleCallback.
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(null, incident, signalScreens, warningEnabled, false, this.coroutineContext, playTestSoundFunction2, toggleWarningFunction2, this.actions, composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Destination content for the obstacle warning detail settings. It collects the warnings view
 * model's incident flow to read whether obstacle warnings are enabled, and it builds an Incident
 * typed OBSTACLE. It remembers bound references to toggleWarningEnabled and playTestSound. It then
 * shows SettingsWarningsIncidentDetailScreen.showIncidentDetail for the OBSTACLE signal screen,
 * with the dispatcher and toggle helper.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.SettingsWarningsIncidentDetailScreen;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.fmcore.data.model.reports.IncidentType;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.WarningsSettingsViewModel;

public final class WarningsObstacleContent implements Function4 {
    public final  WarningsSettingsViewModel viewModel;
    public final  Function0 dispatcher;
    public final  SettingToggleCallback callbacks;

    public WarningsObstacleContent( Function0 dispatcher,  SettingToggleCallback helper,  WarningsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.dispatcher = dispatcher;
        callbacks = helper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int intValue;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(35822269, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:689)");
        }
         // Whenever a new incident state is emitted this content recomposes, so obstacleEnabled
         // reflects the latest state.
         State state = SnapshotStateKt.collectAsState(viewModel.incidentFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966829490);
        boolean zChangedInstance = composer.changedInstance( viewModel);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             // Bound to the current view model and keyed on its identity. According to its
             // descriptor, toggleWarningEnabled takes a SignalScreens and a boolean, which is why
             // it is later cast to Function2.
             ScreenTogglePinReferenceB screenTogglePinReferenceB= new ScreenTogglePinReferenceB(2,  viewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(screenTogglePinReferenceB);
            objRememberedValue = screenTogglePinReferenceB;
        }
         Object kFunction = objRememberedValue;
        composer.endReplaceGroup();
         boolean obstacleEnabled = ((WarningsSettingsViewModel.IncidentWarningUIState) state.getValue()).getObstacleIsEnabled();
         // Not remembered, so each composition creates a fresh Incident; only its type is set
         // before it is handed to the detail screen.
         Incident incident = new Incident();
        incident.setIncidentType(IncidentType.OBSTACLE);
        composer.startReplaceGroup(-1966815929);
        boolean zChangedInstance2 = composer.changedInstance( viewModel);
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
             // playTestSound is also bound to this view model and rebuilt only when the view model
             // instance changes; the composer finds it by its group position after the toggle
             // reference.
             SignalScreenSetFunction playTestSound = new SignalScreenSetFunction(1,  viewModel, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSound);
            objRememberedValue2 = playTestSound;
        }
         Function1 function1 = (Function1) objRememberedValue2;
        composer.endReplaceGroup();
        // Both the incident and the SignalScreens argument name OBSTACLE, so pointing this content
        // at another warning kind means changing both together.
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(null, incident, SignalScreens.OBSTACLE, obstacleEnabled, false, dispatcher, function1, (Function2) kFunction, callbacks, composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

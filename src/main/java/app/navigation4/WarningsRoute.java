/*
 * Builds the detail settings screen for the person-on-road warning. invoke collects the incident
 * warning UI state and reads whether this warning is enabled. It builds a new Incident typed
 * PERSON_ON_ROAD and passes it, with two cached view-model function references and the two stored
 * callbacks, to showIncidentDetail. The three fields are set in the constructor and read on every
 * composition.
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
import kotlin.coroutines.CoroutineContext;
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

public final class WarningsRoute implements Function4 {
    public final WarningsSettingsViewModel warningsViewModel;
    public final Function0 warningsCallbacks;
    public final SettingToggleCallback warningsNavigation;

    public WarningsRoute(Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.warningsViewModel = warningsSettingsViewModel;
        this.warningsCallbacks = coroutineAction;
        this.warningsNavigation = settingToggleCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object obj5;
        Object obj6;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The first two arguments must not be null. The fourth is the change bitmask and is used
        // only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1068592966, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:651)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.warningsViewModel;
        // Reading this state's value below subscribes the composition to incidentFlow, so a new
        // emission recomposes it with the current enabled flag.
        State collectAsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.incidentFlow, (CoroutineContext) null, composer, 0, 1);
        composer.startReplaceGroup(-1966902482);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // toggleWarningEnabled takes a SignalScreens and a boolean, which is why it is cast to
            // Function2 at the call. It is rebuilt only when the view model instance changes.
            obj5 = new SignalScreenEnableFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(obj5);
        } else {
            obj5 = rememberedValue;
        }
        KFunction filterSheetAction = (KFunction) obj5;
        composer.endReplaceGroup();
        // Only personOnTheRoadIsEnabled is taken from the collected state; the screen receives no
        // other field.
        boolean z = ((WarningsSettingsViewModel.IncidentWarningUIState) collectAsState.getValue()).getPersonOnTheRoadIsEnabled();
        SignalScreens signalScreens = SignalScreens.PERSON_ON_ROAD;
        // A new Incident is created on every recomposition and is not remembered. The only field
        // set on it is its type, which matches the PERSON_ON_ROAD signal screen passed beside it.
        Incident incident = new Incident();
        incident.setIncidentType(IncidentType.PERSON_ON_ROAD);
        composer.startReplaceGroup(-1966888313);
        WarningsSettingsViewModel warningsSettingsViewModel2 = this.warningsViewModel;
        // This check uses the same view model field as the first group, read into a second local.
        // It is rebuilt on the first composition or when that instance changes.
        boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel2);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            obj6 = new SignalScreenRestoreFunction(1, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(obj6);
        } else {
            obj6 = rememberedValue2;
        }
        Function1 function1 = (Function1) ((KFunction) obj6);
        composer.endReplaceGroup();
        // The first argument is null. The incident, signal screen, enabled flag and false come
        // next, followed by the stored callback, the test-sound reference, the toggle reference
        // and the stored navigation toggle.
        SettingsWarningsIncidentDetailScreen.showIncidentDetail(null, incident, signalScreens, z, false, this.warningsCallbacks, function1, (Function2) filterSheetAction, this.warningsNavigation, composer, 384);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

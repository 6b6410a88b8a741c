/*
 * Destination content for the road closure warning settings. It collects the warnings view model's
 * incident flow, reads whether road closure warnings are enabled, and remembers two bound
 * references to the view model: toggleWarningEnabled and playTestSound. RoadClosureWarning
 * receives the flag, the dispatcher, both callbacks and the toggle helper.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function0;
import app.valsadex.RoadClosureWarningKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;

public final class WarningsGraphSoundContent implements Function4 {
    public final  WarningsSettingsViewModel viewModel;
    public final  Function0 dispatcher;
    public final  SettingToggleCallback helper;

    public WarningsGraphSoundContent( Function0 dispatcher,  SettingToggleCallback helper,  WarningsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.dispatcher = dispatcher;
        this.helper = helper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1835616446, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:701)");
        }
         // Collecting here ties recomposition to the incident state: when the flow emits, this
         // content reruns and reads the new road closure flag.
         State state = SnapshotStateKt.collectAsState(viewModel.incidentFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966806194);
        boolean zChangedInstance = composer.changedInstance( viewModel);
        Object objRememberedValue = composer.rememberedValue();
        if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
             // Its descriptor takes a SignalScreens and a boolean, matching the two-argument
             // Function2 it is cast to below. It is bound to this view model and rebuilt only when
             // that instance changes.
             SignalScreenEnabledReference signalScreenEnabledReference = new SignalScreenEnabledReference(2,  viewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(signalScreenEnabledReference);
            objRememberedValue = signalScreenEnabledReference;
        }
         Object kFunction = objRememberedValue;
        composer.endReplaceGroup();
         // Only the road closure flag is taken from the IncidentWarningUIState; no other field of
         // that state reaches this screen.
         boolean roadClosureEnabled = ((WarningsSettingsViewModel.IncidentWarningUIState) state.getValue()).getRoadClosureIsEnabled();
        composer.startReplaceGroup(-1966797433);
        boolean zChangedInstance2 = composer.changedInstance( viewModel);
        Object objRememberedValue2 = composer.rememberedValue();
        if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
             ScreenTapFunction screenTapFunction = new ScreenTapFunction(1,  viewModel, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(screenTapFunction);
            objRememberedValue2 = screenTapFunction;
        }
         Function1 function1 = (Function1) objRememberedValue2;
        composer.endReplaceGroup();
         // The stored reference is kept as Object and cast only here, just before the call; an
         // object that does not implement Function2 would fail with ClassCastException at this
         // point.
         Function2 function2 = (Function2) kFunction;
        // Defaults mask 1 leaves only the first argument, the null, to its default; false is
        // passed explicitly.
        RoadClosureWarningKt.RoadClosureWarning(null, roadClosureEnabled, false, dispatcher, function2, function1, helper, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

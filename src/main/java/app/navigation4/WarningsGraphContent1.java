/*
 * Renders the roadwork warnings settings screen as a navigation destination body. The typed invoke
 * collects two flows of the WarningsSettingsViewModel into Compose State. It builds four callback
 * objects bound to that view model, each remembered in its own replace group keyed on the
 * view-model instance. These are passed, with both state values and the stored fields, into
 * SettingsWarningsRoadwork.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.settings.trafficjam.SettingsWarningsRoadworkKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsGraphContent1 implements Function4 {
    /**
     * Passed straight to the screen as a zero-argument function; never called here.
     */
    public final Function0 database;
    /**
     * The SettingToggleCallback is handed to the screen unchanged.
     */
    public final SettingToggleCallback sessionHelper;
    public final WarningsSettingsViewModel warningsViewModel;

    public WarningsGraphContent1(Function0 database, SettingToggleCallback flowCollector, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.warningsViewModel = warningsSettingsViewModel;
        this.database = database;
        this.sessionHelper = flowCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); return invoke(composable, it, composer, ((Number) obj4).intValue());
    }

    public final Unit invoke(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(606656710, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:620)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.warningsViewModel;
        // collectAsState keeps each flow subscribed while this content stays composed; the values
        // are read only after the callbacks are remembered. The testSoundFlow value is the one
        // read as WarningsSettingsUIState, and the roadWorksFlow value as
        // TrajectoryWarningUIState.
        State stateCollectAsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.testSoundFlow, null, composer, 0, 1);
        State stateCollectAsState2 = SnapshotStateKt.collectAsState(warningsSettingsViewModel.roadWorksFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966956274);
        boolean zChanged = composer.changedInstance(warningsSettingsViewModel);
        Object next = composer.rememberedValue();
        if (zChanged || next == Composer.Companion.getEmpty()) {
            // All three references have arity 2, matching the (SignalScreens, boolean) signatures,
            // so the screen can toggle a setting for a given signal screen.
            next = new ScreenSetFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(next);
        }
        Object functionRef = next;
        // The stored object is captured before its group closes, and the next group opens straight
        // after. The groups must keep this order so each stored value is found again on
        // recomposition.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966953167); boolean zChanged2 = composer.changedInstance(warningsSettingsViewModel);
        Object next2 = composer.rememberedValue();
        if (zChanged2 || next2 == Composer.Companion.getEmpty()) {
            next2 = new ScreenDelayFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleSignalAtBeginning", "toggleSignalAtBeginning(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(next2);
        }
        Object functionRef2 = next2;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966950165); boolean zChanged3 = composer.changedInstance(warningsSettingsViewModel);
        Object next3 = composer.rememberedValue();
        if (zChanged3 || next3 == Composer.Companion.getEmpty()) {
            next3 = new ScreenApplyFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleSignalAtEnd", "toggleSignalAtEnd(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(next3);
        }
        Object functionRef3 = next3;
        composer.endReplaceGroup();
        // Reading both values here subscribes this content, so a new emission from either flow
        // recomposes it.
        WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState = (WarningsSettingsViewModel.WarningsSettingsUIState) stateCollectAsState.getValue();
        WarningsSettingsViewModel.TrajectoryWarningUIState trajectoryWarningUIState = (WarningsSettingsViewModel.TrajectoryWarningUIState) stateCollectAsState2.getValue();
        Function2 function2 = (Function2) functionRef;
        Function2 function22 = (Function2) functionRef2;
        Function2 function23 = (Function2) functionRef3;
        composer.startReplaceGroup(-1966947394);
        boolean zChanged4 = composer.changedInstance(warningsSettingsViewModel);
        Object next4 = composer.rememberedValue();
        if (zChanged4 || next4 == Composer.Companion.getEmpty()) {
            // ScreenLaunchAction is built from the view model alone and then passed as a
            // Function2.
            next4 = new ScreenLaunchAction(warningsSettingsViewModel, 0);
            composer.updateRememberedValue(next4);
        }
        composer.endReplaceGroup();
        // Argument order matters: the trajectory state comes before the general warnings state,
        // and the three toggles go in the order enabled, beginning, end.
        SettingsWarningsRoadworkKt.SettingsWarningsRoadwork(null, this.database, this.sessionHelper, trajectoryWarningUIState, warningsSettingsUIState, function2, function22, function23, (Function2) next4, false, composer, 0, 1);
        // Closes the trace opened at the top, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

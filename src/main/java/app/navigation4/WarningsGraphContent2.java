/*
 * Renders the traffic jam warning settings for one destination of the warnings graph. It observes
 * two state streams on WarningsSettingsViewModel and wraps four view model actions in callbacks
 * cached across recompositions. It forwards these, along with the SettingToggleCallback and
 * Function0 given to the constructor, to TrafficJamWarningSettings. On each run the latest state
 * values are read, and the cached callbacks are reused unless the view model instance changed.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import app.settings.trafficjam.TrafficJamWarningSettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsGraphContent2 implements Function4 {
    public final WarningsSettingsViewModel viewModel;
    public final SettingToggleCallback actions;
    /**
     * Passed straight through to TrafficJamWarningSettings as its second argument; this class
     * never invokes it.
     */
    public final Function0 coroutineContext;

    public WarningsGraphContent2(Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.viewModel = warningsSettingsViewModel;
        this.actions = settingToggleCallback;
        this.coroutineContext = coroutineAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int intValue = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(756789469, intValue, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:603)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // collectAsState turns each stream into Compose State, and reading getValue later makes
        // this lambda recompose when a new value arrives. Both calls must run in the same order
        // every time, because the composition matches them by position.
        State collectAsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.uiState, null, composer, 0, 1);
        State collectAsState2 = SnapshotStateKt.collectAsState(warningsSettingsViewModel.trafficJamWarningUIState, null, composer, 0, 1);
        composer.startReplaceGroup(-1966986226);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // The name and signature strings describe a reference to toggleWarningEnabled on this
            // view model, taking a SignalScreens and a boolean. That fits the later cast of this
            // object to Function2.
            ScreenEnableFunction toggleWarningFunction = new ScreenEnableFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleWarningFunction);
            rememberedValue = toggleWarningFunction;
        }
        Object toggleWarningAction = rememberedValue;
        // Each reference sits in its own replace group. The three therefore occupy separate slots
        // and are rebuilt only when the view model instance changes.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966983119); boolean f = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue2 = composer.rememberedValue();
        if (f || rememberedValue2 == Composer.Companion.getEmpty()) {
            ScreenDisableFunction toggleSignalAtBeginningFunction = new ScreenDisableFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleSignalAtBeginning", "toggleSignalAtBeginning(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleSignalAtBeginningFunction);
            rememberedValue2 = toggleSignalAtBeginningFunction;
        }
        Object toggleSignalAtBeginningAction = rememberedValue2;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966980117); boolean f2 = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue3 = composer.rememberedValue();
        if (f2 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // Same pattern for toggleSignalAtEnd, whose signature string likewise names a
            // SignalScreens and a boolean parameter.
            ScreenEditFunction toggleSignalAtEndFunction = new ScreenEditFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleSignalAtEnd", "toggleSignalAtEnd(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleSignalAtEndFunction);
            rememberedValue3 = toggleSignalAtEndFunction;
        }
        Object toggleSignalAtEndAction = rememberedValue3;
        composer.endReplaceGroup();
        // Both state values are read on every run, after the remember groups, so the screen always
        // receives the latest emitted snapshots.
        WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState = (WarningsSettingsViewModel.WarningsSettingsUIState) collectAsState.getValue();
        WarningsSettingsViewModel.TrajectoryWarningUIState trafficJamWarningUIState = (WarningsSettingsViewModel.TrajectoryWarningUIState) collectAsState2.getValue();
        Function2 toggleWarningFunction2 = (Function2) toggleWarningAction;
        Function2 toggleSignalAtBeginningFunction2 = (Function2) toggleSignalAtBeginningAction;
        Function2 toggleSignalAtEndFunction2 = (Function2) toggleSignalAtEndAction;
        composer.startReplaceGroup(-1966977346);
        boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue4 == Composer.Companion.getEmpty()) {
            // Unlike the three references above, this handler is built directly from the view
            // model with a second argument of 0.
            rememberedValue4 = new ScreenToggleHandler(warningsSettingsViewModel, 0);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function2 toggleHandler = (Function2) rememberedValue4;
        composer.endReplaceGroup();
        SettingToggleCallback actions = this.actions;
        Function0 coroutineContext = this.coroutineContext;
        // The arguments go in this order: the constructor's Function0 and SettingToggleCallback,
        // the traffic jam snapshot and then the general one, then the cached callbacks for
        // warning, beginning, end and the handler.
        TrafficJamWarningSettingsKt.TrafficJamWarningSettings(null, coroutineContext, actions, trafficJamWarningUIState, warningsSettingsUIState, toggleWarningFunction2, toggleSignalAtBeginningFunction2, toggleSignalAtEndFunction2, toggleHandler, false, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Navigation destination body for the maximum-speed warning settings. It turns two view-model
 * flows into composition state and remembers four callbacks in separate replace groups. Three
 * callbacks are references to view-model methods that toggle a warning, set its sound signal and
 * play a test sound, and the fourth is a navigation action built from the route and warnings
 * models. Each callback keeps its identity until an object it holds changes, and all four are
 * passed with the current UI states to the settings screen.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.bottomsheet2.CustomRouteViewModel;
import app.lambdas.NavArgumentsAction;
import app.settings.warnings.SettingsWarningsMaximumSpeedKt;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.reflect.KFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsGraphDetailComposable implements Function4 {
    public final WarningsSettingsViewModel $viewModel;
    public final CustomRouteViewModel $callbacks;
    public final Function0 $scope;
    public final SettingToggleCallback $state;

    public WarningsGraphDetailComposable(WarningsSettingsViewModel warningsSettingsViewModel, CustomRouteViewModel customRouteViewModel, Function0 scope, SettingToggleCallback settingToggleCallback) {
        this.$viewModel = warningsSettingsViewModel;
        this.$callbacks = customRouteViewModel;
        this.$scope = scope;
        this.$state = settingToggleCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1913191637, changed, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:852)");
        }
        // collectAsState subscribes inside the composition. Because the values are read further
        // down, new values from either flow recompose this body.
        State stateCollectAsState = SnapshotStateKt.collectAsState(this.$viewModel.testSoundFlow, null, composer, 0, 1);
        State stateCollectAsState2 = SnapshotStateKt.collectAsState(this.$viewModel.maximumSpeedFlow, null, composer, 0, 1);
        // Each of the four replace groups has its own fixed key, and they always run in the same
        // order. This keeps every remembered slot where the next composition expects to find it.
        composer.startReplaceGroup(-1966548370);
        boolean changedInstance = composer.changedInstance(this.$viewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // The result is later used as a two-argument function, so it must implement Function2.
            // The name and signature strings point at toggleWarningEnabled on the held view model.
            rememberedValue = new SignalScreenActivationFunction(2, this.$viewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(rememberedValue);
        }
        Object toggleWarningFunction = rememberedValue;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966545656); boolean changedInstance2 = composer.changedInstance(this.$viewModel);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // This value is used below as a three-argument function that targets setSoundSignal on
            // the same model. It stays untyped until the cast.
            rememberedValue2 = new SignalScreenAlertTypeApplyFunction(3, this.$viewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(rememberedValue2);
        }
        Object soundSignalFunction = rememberedValue2;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1966543065);
        boolean changedInstance3 = composer.changedInstance(this.$viewModel);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // It is rebuilt only when the view model instance changes, and it is cast to a
            // two-argument function right after its group closes.
            rememberedValue3 = new SignalScreenDefaultHandler(2, this.$viewModel, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function2 onPlayTestSound = (Function2) rememberedValue3;
        composer.endReplaceGroup();
        // The states are read here, after all the remember groups, so a new flow value changes
        // only these values and not the slot layout.
        WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState = (WarningsSettingsViewModel.WarningsSettingsUIState) stateCollectAsState.getValue();
        WarningsSettingsViewModel.MaximumSpeedWarningUIState maximumSpeedWarningUIState = (WarningsSettingsViewModel.MaximumSpeedWarningUIState) stateCollectAsState2.getValue();
        // The two untyped remembered values are cast only at this point. A value of the wrong type
        // would fail here with ClassCastException.
        Function2 onToggleWarning = (Function2) toggleWarningFunction;
        Function3 onSetSoundSignal = (Function3) soundSignalFunction;
        composer.startReplaceGroup(-1966538347);
        // Both checks run through the non-short-circuit |, so each keeps its slot. The action is
        // rebuilt when either the route model or the warnings model changes.
        boolean changedInstance4 = composer.changedInstance(this.$callbacks) | composer.changedInstance(this.$viewModel);
        Object rememberedValue4 = composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new NavArgumentsAction(2, this.$callbacks, this.$viewModel);
            composer.updateRememberedValue(rememberedValue4);
        }
        Function0 onNavigate = (Function0) rememberedValue4;
        composer.endReplaceGroup();
        // Mask 513 is 512 + 1, which sets bits 9 and 0. These bits mark the leading null and the
        // tenth argument, false, as left out, so the screen uses its own defaults for both.
        SettingsWarningsMaximumSpeedKt.SettingsWarningsMaximumSpeed(null, onToggleWarning, onSetSoundSignal, onPlayTestSound, onNavigate, this.$scope, this.$state, maximumSpeedWarningUIState, warningsSettingsUIState, false, composer, 0, 513);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composes the bridge-opening warnings section as the body of a navigation destination. It
 * collects the warnings view model's test-sound and bridge-openings flows, then remembers four
 * function-reference objects bound to that view model's toggleWarningEnabled, setSoundSignal,
 * playTestSound and onTogglePin methods. Each cached reference is rebuilt only when the view model
 * instance changes. All four go to SettingsWarningsOpenBridge with the captured toggle callback,
 * the Function0 action and the current bridge-openings state.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import app.valsadex.SettingsWarningsOpenBridgeSectionKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningTogglesRoute implements Function4 {
    public final Function0 repository;
    public final SettingToggleCallback navigationHelper;
    public final WarningsSettingsViewModel viewModel;

    /**
     * Stores the Function0 action, toggle callback and warnings view model; all three stay fixed
     * for the life of this object.
     */
    public WarningTogglesRoute(Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.viewModel = warningsSettingsViewModel;
        this.repository = coroutineAction;
        this.navigationHelper = settingToggleCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        // Throws if the scope or back stack entry is null; the fourth argument must be a Number
        // carrying the change flags, used here only for the trace marker.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1656165017, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:809)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        SnapshotStateKt.collectAsState(warningsSettingsViewModel.testSoundFlow, null, $composer, 0, 1);
        // Bridge-openings state whose value, read at the final call, drives recomposition when
        // that flow emits.
        State bridgeOpeningsUi$delegate = SnapshotStateKt.collectAsState(warningsSettingsViewModel.bridgeOpeningsFlow, null, $composer, 0, 1);
        $composer.startReplaceGroup(-1966617682);
        boolean changedInstance = $composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue = $composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // Reference to toggleWarningEnabled with arity 2, taking a screen and an enabled flag;
            // cached per view model instance.
            rememberedValue = new ScreenStateFunctionAlt(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            $composer.updateRememberedValue(rememberedValue);
        }
        Function2 function2 = (Function2) rememberedValue;
        // Each replace group is closed before the next one opens; the groups must stay balanced
        // and in this order, because Compose matches them by position and key across
        // recompositions.
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-1966614968); boolean changedInstance2 = $composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue2 = $composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // Reference to setSoundSignal with arity 3: screen, enabled flag and alert signal
            // type, as its signature string shows.
            rememberedValue2 = new AlertSignalFunction2(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            $composer.updateRememberedValue(rememberedValue2);
        }
        $composer.endReplaceGroup();
        Function3 function3 = (Function3) rememberedValue2;
        $composer.startReplaceGroup(-1966612377);
        boolean changedInstance3 = $composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue3 = $composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            // Built with arity 1 for playTestSound and cast to Function1 for the screen.
            rememberedValue3 = new ScreenResetFunction(1, warningsSettingsViewModel, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            $composer.updateRememberedValue(rememberedValue3);
        }
        Function1 function1 = (Function1) rememberedValue3;
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-1966609947); boolean changedInstance4 = $composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue4 = $composer.rememberedValue();
        if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
            // Reference to onTogglePin with arity 2, taking a screen and a flag; passed as the
            // screen's third argument.
            rememberedValue4 = new ScreenRefreshFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "onTogglePin", "onTogglePin(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            $composer.updateRememberedValue(rememberedValue4);
        }
        $composer.endReplaceGroup();
        // Argument order matters: toggle, then pin, then sound signal, then test sound, then the
        // Function0 and the toggle callback; the two Function2 values share a type, so swapping
        // them would still compile.
        SettingsWarningsOpenBridgeSectionKt.SettingsWarningsOpenBridge(null, function2, (Function2) rememberedValue4, function3, function1, this.repository, this.navigationHelper, (WarningsSettingsViewModel.BasicWarningUIState) bridgeOpeningsUi$delegate.getValue(), false, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Supplies state and callbacks to the SettingsWarningsEmergencyVehicle screen for one navigation
 * destination. invoke collects two flows from the warnings view model, the test sound state and
 * the safety vehicle state, and caches three function references bound to that view model. It
 * passes these, with the stored callback and the stored toggle, to the screen. Each reference is
 * rebuilt only on the first composition or when the view model instance changes.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import app.valsadex.SettingsWarningsEmergencyVehicleKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsSoundRoute implements Function4 {
    public final Function0 soundCallbacks;
    public final WarningsSettingsViewModel soundViewModel;
    public final SettingToggleCallback soundNavigation;

    public WarningsSoundRoute(Function0 coroutineAction, SettingToggleCallback settingToggleCallback, WarningsSettingsViewModel warningsSettingsViewModel) {
        this.soundCallbacks = coroutineAction;
        this.soundViewModel = warningsSettingsViewModel;
        this.soundNavigation = settingToggleCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object obj5;
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        // The first two arguments must not be null. The fourth is the change bitmask and is used
        // only for tracing.
        Intrinsics.checkNotNullParameter(animatedContentScope, "$this$composable"); Intrinsics.checkNotNullParameter(navBackStackEntry, "it"); int i = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1158588354, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:754)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.soundViewModel;
        // The two flows are collected as separate states, so an emission from either one
        // recomposes this block with both latest values.
        State collectAsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.testSoundFlow, (CoroutineContext) null, composer, 0, 1);
        State collectAsState2 = SnapshotStateKt.collectAsState(warningsSettingsViewModel.safetyVehiclesFlow, (CoroutineContext) null, composer, 0, 1);
        composer.startReplaceGroup(-1966714994);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // toggleWarningEnabled takes a SignalScreens and a boolean, so it is passed as
            // Function2.
            rememberedValue = new SignalScreenSetActiveFunction(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(rememberedValue);
        }
        KFunction filterSheetAction = (KFunction) rememberedValue;
        // The first group is closed before the next one opens; the groups must stay sequential and
        // never overlap.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966712280); boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            // setSoundSignal takes a SignalScreens, a boolean and an AlertSignalTypes, matching
            // its cast to Function3.
            rememberedValue2 = new SignalScreenAlertTypeSetFunction(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function3 function3 = (Function3) ((KFunction) rememberedValue2);
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1966709689);
        // The same field is read again into a new local. It is the same instance, so this group's
        // check behaves like the two before it.
        WarningsSettingsViewModel warningsSettingsViewModel2 = this.soundViewModel;
        boolean changedInstance3 = composer.changedInstance(warningsSettingsViewModel2);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            obj5 = new SignalScreenDefaultsFunction(1, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(obj5);
        } else {
            obj5 = rememberedValue3;
        }
        Function1 function1 = (Function1) ((KFunction) obj5);
        composer.endReplaceGroup();
        SettingToggleCallback settingToggleCallback = this.soundNavigation;
        // Each state value is cast to the type of its slot: safety vehicle state comes before test
        // sound state, the reverse of collection order. Mask 257 (1 + 256, bits 0 and 8) makes the
        // callee use its defaults for the null first argument and the false ninth argument.
        SettingsWarningsEmergencyVehicleKt.SettingsWarningsEmergencyVehicle(null, (Function2) filterSheetAction, function3, function1, this.soundCallbacks, settingToggleCallback, (WarningsSettingsViewModel.BasicWarningUIState) collectAsState2.getValue(), (WarningsSettingsViewModel.WarningsSettingsUIState) collectAsState.getValue(), false, composer, 0, 257);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Function4 must return an object, and Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}

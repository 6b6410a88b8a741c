/*
 * Route body that shows the wrong-way warning settings through SettingsWarningsWrongWay. It
 * collects two view model flows: testSoundFlow for the general warnings state and wrongWayState
 * for this screen's own state. It then remembers three callbacks bound to the view model in
 * successive replaceable groups. The current values of both states, plus the constructor's
 * navigator and transaction runner, go to the screen on every composition.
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
import settings.warnings.WarningsSettingsViewModel;
import app.valsadex.SettingsWarningsWrongWayKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SignalWarningsRoute implements Function4 {
    public final Function0 $transactionRunner;
    public final SettingToggleCallback $navigator;
    public final WarningsSettingsViewModel $viewModel;

    public SignalWarningsRoute(Function0 transactionRunner, SettingToggleCallback navigator, WarningsSettingsViewModel warningsSettingsViewModel) {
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
            ComposerKt.traceEventStart(-1454631139, changedFlags, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:767)");
        }
        final WarningsSettingsViewModel warningsSettingsViewModel = this.$viewModel;
        // Both states are read later, during composition, so an emission from either flow
        // recomposes this body. The remembered callbacks survive that recomposition because they
        // are keyed only on the view model.
        State settingsState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.testSoundFlow, null, composer, 0, 1);
        State wrongWayState = SnapshotStateKt.collectAsState(warningsSettingsViewModel.wrongWayState, null, composer, 0, 1);
        composer.startReplaceGroup(-1966690992);
        boolean toggleChanged = composer.changedInstance(warningsSettingsViewModel);
        Object toggleRemembered = composer.rememberedValue();
        if (toggleChanged || toggleRemembered == Composer.Companion.getEmpty()) {
            // Variant 1 of PermissionOrSignalToggleFunction becomes the two-argument toggle passed
            // to the screen.
            toggleRemembered = new PermissionOrSignalToggleFunction(warningsSettingsViewModel, 1);
            composer.updateRememberedValue(toggleRemembered);
        }
        Object toggleFunction = toggleRemembered;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966688180); boolean signalOnSelfChanged = composer.changedInstance(warningsSettingsViewModel);
        Object signalOnSelfRemembered = composer.rememberedValue();
        if (signalOnSelfChanged || signalOnSelfRemembered == Composer.Companion.getEmpty()) {
            // A reference object naming toggleSignalOnSelf. Its descriptor describes a method that
            // takes a SignalScreens value and a boolean and returns nothing, matching the
            // Function2 it is cast to.
            signalOnSelfRemembered = new SignalScreenUpdater(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleSignalOnSelf", "toggleSignalOnSelf(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(signalOnSelfRemembered);
        }
        Object toggleSignalOnSelf = signalOnSelfRemembered;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1966685465);
        boolean soundChanged = composer.changedInstance(warningsSettingsViewModel);
        Object soundRemembered = composer.rememberedValue();
        if (soundChanged || soundRemembered == Composer.Companion.getEmpty()) {
            // References playTestSound, whose descriptor takes a SignalScreens value and two
            // booleans; the stored object is cast to Function1 before reaching the screen.
            soundRemembered = new ScreenRemoveReference(1, warningsSettingsViewModel, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(soundRemembered);
        }
        Function1 function1 = (Function1) soundRemembered;
        composer.endReplaceGroup();
        // Screen arguments are positional: a null first argument, the two toggles, the sound
        // callback, runner and navigator, then the wrong-way state before the general settings
        // state, followed by a literal false.
        SettingsWarningsWrongWayKt.SettingsWarningsWrongWay(null, (Function2) toggleFunction, (Function2) toggleSignalOnSelf, function1, this.$transactionRunner, this.$navigator, (WarningsSettingsViewModel.WrongWayWarningUIState) wrongWayState.getValue(), (WarningsSettingsViewModel.WarningsSettingsUIState) settingsState.getValue(), false, composer, 0, 257);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

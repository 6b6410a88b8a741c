/*
 * Supplies the content of the border warning destination. invoke collects borderWarningUiState
 * from the warnings view model and remembers four callbacks. Three are references bound to that
 * view model; the fourth is a DispatchingCallback built from the settings home view model and the
 * nav controller, cached until either of those two instances changes. All four go, with the stored
 * Function0, the BooleanSettingAdapter and the current BasicWarningUIState, to
 * SettingsWarningsBorder.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.settings.warnings.SettingsWarningsBorderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.general.SettingsHomeViewModel;
import settings.warnings.WarningsSettingsViewModel;
import quaradex.DispatchingCallback;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsBorderComposable implements Function4 {
    public final WarningsSettingsViewModel viewModel;
    public final Function0 androidxRoomScope;
    /**
     * Together with navController, it keys the DispatchingCallback; it is not read anywhere else
     * here.
     */
    public final SettingsHomeViewModel borderActions;
    /**
     * Used only to build the DispatchingCallback; this class never navigates with it directly.
     */
    public final NavHostController navController;
    /**
     * Handed to SettingsWarningsBorder unchanged.
     */
    public final BooleanSettingAdapter callbacks;

    public WarningsBorderComposable(WarningsSettingsViewModel warningsSettingsViewModel, Function0 coroutineAction, SettingsHomeViewModel settingsHomeViewModel, NavHostController navHostController, BooleanSettingAdapter booleanSettingAdapter) {
        this.viewModel = warningsSettingsViewModel;
        this.androidxRoomScope = coroutineAction;
        this.borderActions = settingsHomeViewModel;
        this.navController = navHostController;
        this.callbacks = booleanSettingAdapter;
    }

    /**
     * Receives the scope, the back stack entry, the Composer and the boxed changed flags; returns
     * Unit after emitting the screen.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        AnimatedContentScope composable = (AnimatedContentScope) o;
        NavBackStackEntry it = (NavBackStackEntry) o1;
        Composer composer = (Composer) o2;
        // null-checks the scope and the entry and unboxes the changed flags
        Intrinsics.checkNotNullParameter(composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int i = ((Number) o3).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-626515990, i, -1, "nl.talririx.fmx.composables.settings.navigation.warningsBorderGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:983)");
        }
        WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
        // Subscribes while in composition; reading the value below ties recomposition to border
        // state changes.
        State state = SnapshotStateKt.collectAsState(warningsSettingsViewModel.borderWarningUiState, null, composer, 0, 1);
        composer.startReplaceGroup(-432435166);
        boolean changedInstance = composer.changedInstance(warningsSettingsViewModel);
        Object toggleWarningEnabled = composer.rememberedValue();
        // The reference is rebuilt only when the view model instance changed or the slot is still
        // Empty.
        if (changedInstance || toggleWarningEnabled == Composer.Companion.getEmpty()) {
            toggleWarningEnabled = new BorderToggleWarningEnabledReference(2, warningsSettingsViewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled",
                    "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleWarningEnabled);
        }
        KFunction onToggleWarning = (KFunction) toggleWarningEnabled;
        composer.endReplaceGroup();
        // Cast at once to the two-argument form of toggleWarningEnabled(SignalScreens, Boolean).
        Function2 onToggle = (Function2) onToggleWarning;
        composer.startReplaceGroup(-432432452);
        boolean changedInstance1 = composer.changedInstance(warningsSettingsViewModel);
        Object setSoundSignal = composer.rememberedValue();
        if (changedInstance1 || setSoundSignal == Composer.Companion.getEmpty()) {
            // Assigning to a local and then to the slot variable caches the same object as writing
            // the slot variable directly.
            BorderSetSoundSignalReference setSoundSignalReference = new BorderSetSoundSignalReference(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal",
                    "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            composer.updateRememberedValue(setSoundSignalReference);
            setSoundSignal = setSoundSignalReference;
        }
        KFunction onSetSoundSignal = (KFunction) setSoundSignal;
        composer.endReplaceGroup();
        Function3 onSetSound = (Function3) onSetSoundSignal;
        composer.startReplaceGroup(-432429861);
        WarningsSettingsViewModel warningsSettingsViewModel4 = this.viewModel;
        boolean changedInstance2 = composer.changedInstance(warningsSettingsViewModel4);
        Object playTestSound = composer.rememberedValue();
        if (changedInstance2 || playTestSound == Composer.Companion.getEmpty()) {
            // Built with arity one, matching the Function1 cast below.
            playTestSound = new BorderPlayTestSoundReference(1, warningsSettingsViewModel4, WarningsSettingsViewModel.class, "playTestSound",
                    "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            composer.updateRememberedValue(playTestSound);
        }
        Function1 onPlayTestSound = (Function1) playTestSound;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-432425072);
        SettingsHomeViewModel settingsHomeViewModel = this.borderActions;
        boolean changedInstance3 = composer.changedInstance(settingsHomeViewModel);
        NavHostController navHostController = this.navController;
        // The non-short-circuit | makes both changedInstance calls run on every pass; with || a
        // changed view model would skip the nav controller check and shift the Composer's slot
        // positions for the values remembered after it.
        boolean invalid = changedInstance3 | composer.changedInstance(navHostController);
        Object briviNo = composer.rememberedValue();
        if (invalid || briviNo == Composer.Companion.getEmpty()) {
            // Created again whenever either key changes, so it never holds an outdated view model
            // or controller.
            briviNo = new DispatchingCallback(2, settingsHomeViewModel, navHostController);
            composer.updateRememberedValue(briviNo);
        }
        Function1 onBriviNo = (Function1) briviNo;
        composer.endReplaceGroup();
        // Read after all the groups so this pass draws the latest border state.
        WarningsSettingsViewModel.BasicWarningUIState value = (WarningsSettingsViewModel.BasicWarningUIState) state.getValue();
        BooleanSettingAdapter booleanSettingAdapter = this.callbacks;
        // The screen gets the toggle, the sound setter and the test sound in that order, then the
        // Function0, the DispatchingCallback and the adapter; false is passed for an unnamed flag.
        SettingsWarningsBorderKt.SettingsWarningsBorder(null, onToggle, onSetSound, onPlayTestSound, this.androidxRoomScope, onBriviNo, booleanSettingAdapter, false, value, composer, 0, 129);
        // Closes the trace section only while tracing is on.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Composes the speed camera warnings settings screen. invoke collects speedCamFlow into state,
 * remembers six callbacks, and hands them to SettingsWarningsSpeedCam with the current UI state,
 * the stored Function0 and the BooleanToggleAction. Five callbacks are keyed on the warnings view
 * model alone. The finish callback is keyed on both the settings view model and the nav
 * controller, so each callback is rebuilt only when something it captures is replaced. The replace
 * groups must keep this order, because remembered slots are matched by position.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import draneza.SettingsWarningsSpeedCamKt;
import kotlin.jvm.functions.Function0;
import settings.general.SettingsHomeViewModel;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsSpeedCamGraphRoute implements Function4 {

    public final WarningsSettingsViewModel viewModel;
    public final Function0 navHolder;
    public final SettingsHomeViewModel settingsState;
    public final NavHostController navController;
    public final BooleanToggleAction speedCamHolder;

    /**
     * Parameter names do not match what they hold. tooFast is stored as the warnings view model,
     * warningOnlyWhenTooFast as the settings view model and itemStyle as the BooleanToggleAction,
     * so callers must follow the positional types.
     */
    public WarningsSpeedCamGraphRoute(
            WarningsSettingsViewModel tooFast,
            Function0 coroutineAction,
            SettingsHomeViewModel warningOnlyWhenTooFast,
            NavHostController navHostController,
            BooleanToggleAction itemStyle
    ) {
        this.viewModel = tooFast;
        this.navHolder = coroutineAction;
        this.settingsState = warningOnlyWhenTooFast;
        this.navController = navHostController;
        this.speedCamHolder = itemStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1895505109, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.warningsSpeedCamGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:940)");
        }
        State uiState$delegate = SnapshotStateKt.collectAsState(this.viewModel.speedCamFlow, null, $composer, 0, 1);
        $composer.startReplaceGroup(-258137824);
        boolean invalid$iv = $composer.changedInstance(this.viewModel);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            // Arity 3 matches the screen, flag and alert signal type parameters of setSoundSignal.
            // The object is held as Object and cast to Function3 at the call.
            it$iv = new AlertSignalTypeFunction(3, this.viewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            $composer.updateRememberedValue(it$iv);
        }
        Object onSetSpeedCamsAlertSignalMode = it$iv;
        // dialogCallback is a SettingsScaffoldContent built on the view model and is cast to
        // Function2 only at the call, where it is the fourth argument.
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-258135363); boolean invalid$iv2 = $composer.changedInstance(this.viewModel);
        Object it$iv2 = $composer.rememberedValue();
        if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
            WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
            SettingsScaffoldContent settingsScaffoldContent = new SettingsScaffoldContent(warningsSettingsViewModel, 1);
            it$iv2 = settingsScaffoldContent;
            $composer.updateRememberedValue(it$iv2);
        }
        Object dialogCallback = it$iv2;
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-258132595); boolean invalid$iv3 = $composer.changedInstance(this.viewModel);
        Object it$iv3 = $composer.rememberedValue();
        if (invalid$iv3 || it$iv3 == Composer.Companion.getEmpty()) {
            // Bound to toggleSignalOnlyWhenTooFast with arity 2, and cast to Function2 at the call
            // as the third argument.
            it$iv3 = new SpeedCamsPreferenceFunction(2, this.viewModel, WarningsSettingsViewModel.class, "toggleSignalOnlyWhenTooFast", "toggleSignalOnlyWhenTooFast(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            $composer.updateRememberedValue(it$iv3);
        }
        Object onChangeSpeedCamsTooFast = it$iv3;
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-258129594); boolean invalid$iv4 = $composer.changedInstance(this.viewModel);
        Object it$iv4 = $composer.rememberedValue();
        if (invalid$iv4 || it$iv4 == Composer.Companion.getEmpty()) {
            WarningsSettingsViewModel warningsSettingsViewModel2 = this.viewModel;
            ScreenFlagFunction screenFlagFunction = new ScreenFlagFunction(2, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            $composer.updateRememberedValue(screenFlagFunction);
            it$iv4 = screenFlagFunction;
        }
        Object onChangeSpeedCamsEnabled = it$iv4;
        $composer.endReplaceGroup();
        // The state is read only after the four warnings callbacks are built. A value of another
        // class fails this cast with ClassCastException.
        WarningsSettingsViewModel.SpeedCamWarningUIState warningsUIState = (WarningsSettingsViewModel.SpeedCamWarningUIState) uiState$delegate.getValue();
        $composer.startReplaceGroup(-258114876);
        boolean invalid$iv5 = $composer.changedInstance(this.viewModel);
        Object it$iv6 = $composer.rememberedValue();
        if (invalid$iv5 || it$iv6 == Composer.Companion.getEmpty()) {
            WarningsSettingsViewModel warningsSettingsViewModel3 = this.viewModel;
            // navigationIcon is a ContactsIconContent cast straight to Function2, so the cast
            // throws if the object does not implement that interface.
            ContactsIconContent contactsIconContent = new ContactsIconContent(warningsSettingsViewModel3, 1);
            it$iv6 = contactsIconContent;
            $composer.updateRememberedValue(it$iv6);
        }
        Function2 navigationIcon = (Function2) it$iv6;
        $composer.endReplaceGroup();
        $composer.startReplaceGroup(-258123020);
        boolean invalid$iv6 = $composer.changedInstance(this.settingsState);
        NavHostController navHostController = this.navController;
        // OR-ing the two checks means a new controller alone rebuilds the callback. For example,
        // the same view model with a new controller gives false | true = true.
        invalid$iv6 |= $composer.changedInstance(navHostController);
        Object it$iv7 = $composer.rememberedValue();
        if (invalid$iv6 || it$iv7 == Composer.Companion.getEmpty()) {
            it$iv7 = new norsavex.ActionCallback2(4, this.settingsState, navHostController);
            $composer.updateRememberedValue(it$iv7);
        }
        Function1 onFinishSettings = (Function1) it$iv7;
        $composer.endReplaceGroup();
        // Eleven parameters need two change-flag ints, the two zeros. The default mask is 1025 =
        // 1024 + 1, which sets bit 0 for the leading null and bit 10 for the trailing false.
        // SettingsWarningsSpeedCam therefore uses its own defaults for both instead of those
        // placeholder values.
        SettingsWarningsSpeedCamKt.SettingsWarningsSpeedCam(null, (Function2) onChangeSpeedCamsEnabled, (Function2) onChangeSpeedCamsTooFast, (Function2) dialogCallback, (Function3) onSetSpeedCamsAlertSignalMode, navigationIcon, this.navHolder, onFinishSettings, this.speedCamHolder, warningsUIState, false, $composer, 0, 0, 1025);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

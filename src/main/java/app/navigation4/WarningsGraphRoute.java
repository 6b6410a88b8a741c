/*
 * Composes the animal warnings settings screen. invoke collects the view model's animalsFlow into
 * Compose state and remembers four function references bound to the view model. It passes them,
 * with the stored Function0, the SettingToggleCallback and the current UI state, to
 * SettingsWarningsAnimal. Each reference sits in its own replace group keyed on the view model. A
 * new view model instance therefore replaces all four, while recompositions with the same one
 * reuse them.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import app.valsadex.SettingsWarningsAnimalKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class WarningsGraphRoute implements Function4 {

    public final WarningsSettingsViewModel viewModel;
    public final Function0 navHostHolder;
    public final SettingToggleCallback settingsHolder;

    /**
     * Parameter names differ from the field names. By position, the Function0 goes to
     * navHostHolder, the SettingToggleCallback to settingsHolder and the view model to viewModel.
     */
    public WarningsGraphRoute(
            Function0 coroutineAction,
            SettingToggleCallback flowCollector,
            WarningsSettingsViewModel warningsSettingsViewModel
    ) {
        this.viewModel = warningsSettingsViewModel;
        this.navHostHolder = coroutineAction;
        this.settingsHolder = flowCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope $this$composable = (AnimatedContentScope) obj;
        NavBackStackEntry it = (NavBackStackEntry) obj2;
        Composer $composer = (Composer) obj3;
        Intrinsics.checkNotNullParameter($this$composable, "$this$composable"); Intrinsics.checkNotNullParameter(it, "it"); int $changed = ((Number) obj4).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1952207802, $changed, -1, "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:797)");
        }
        // Collection starts before the callbacks are built. The value is read further down during
        // composition, so a new emission recomposes this destination and passes the newer state
        // down.
        State uiState$delegate = SnapshotStateKt.collectAsState(this.viewModel.animalsFlow, null, $composer, 0, 1);
        $composer.startReplaceGroup(-1966642834);
        boolean invalid$iv = $composer.changedInstance(this.viewModel);
        Object it$iv = $composer.rememberedValue();
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            // Builds a reference bound to this view model for toggleWarningEnabled, with arity 2
            // matching its SignalScreens and boolean parameters. The remembered object is held as
            // Object here and cast to Function2 only at the call.
            it$iv = new SignalScreenToggleFunction(2, this.viewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled", "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            $composer.updateRememberedValue(it$iv);
        }
        Object onChangeWarningsEnabled = it$iv;
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-1966640120); boolean invalid$iv2 = $composer.changedInstance(this.viewModel);
        Object it$iv2 = $composer.rememberedValue();
        if (invalid$iv2 || it$iv2 == Composer.Companion.getEmpty()) {
            WarningsSettingsViewModel warningsSettingsViewModel = this.viewModel;
            // The setSoundSignal reference has arity 3, for its screen, flag and alert signal type
            // parameters, and is cast to Function3 at the call.
            AlertSignalFunction alertSignalFunction = new AlertSignalFunction(3, warningsSettingsViewModel, WarningsSettingsViewModel.class, "setSoundSignal", "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V", 0);
            $composer.updateRememberedValue(alertSignalFunction);
            it$iv2 = alertSignalFunction;
        }
        Object onSetWarningsAlertSignalMode = it$iv2;
        $composer.endReplaceGroup();
        WarningsSettingsViewModel warningsSettingsViewModel2 = this.viewModel;
        $composer.startReplaceGroup(-1966637529);
        // This group keys on the same view model, read into a local. Its result is the only
        // reference already cast to Function1 before the call.
        boolean invalid$iv3 = $composer.changedInstance(warningsSettingsViewModel2);
        Object it$iv4 = $composer.rememberedValue();
        if (invalid$iv3 || it$iv4 == Composer.Companion.getEmpty()) {
            SignalScreenSetReference signalScreenSetReference = new SignalScreenSetReference(1, warningsSettingsViewModel2, WarningsSettingsViewModel.class, "playTestSound", "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0);
            $composer.updateRememberedValue(signalScreenSetReference);
            it$iv4 = signalScreenSetReference;
        }
        Function1 function1 = (Function1) it$iv4;
        $composer.endReplaceGroup(); $composer.startReplaceGroup(-1966635099); boolean invalid$iv4 = $composer.changedInstance(this.viewModel);
        Object it$iv6 = $composer.rememberedValue();
        if (invalid$iv4 || it$iv6 == Composer.Companion.getEmpty()) {
            WarningsSettingsViewModel warningsSettingsViewModel5 = this.viewModel;
            ScreenUpdateFunction screenUpdateFunction = new ScreenUpdateFunction(2, warningsSettingsViewModel5, WarningsSettingsViewModel.class, "onTogglePin", "onTogglePin(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            $composer.updateRememberedValue(screenUpdateFunction);
            it$iv6 = screenUpdateFunction;
        }
        Object pinToggleCallback = it$iv6;
        $composer.endReplaceGroup();
        // A value of another class in the state would fail this cast with ClassCastException.
        WarningsSettingsViewModel.BasicWarningUIState warningsUIState = (WarningsSettingsViewModel.BasicWarningUIState) uiState$delegate.getValue();
        // Argument order matters: the enable toggle goes second, the pin toggle third and the
        // alert signal setter fourth, which differs from the order the references were built. Mask
        // 1 defaults only the leading null; the trailing false is passed as a real value.
        SettingsWarningsAnimalKt.SettingsWarningsAnimal(null, (Function2) onChangeWarningsEnabled, (Function2) pinToggleCallback, (Function3) onSetWarningsAlertSignalMode, function1, this.navHostHolder, this.settingsHolder, warningsUIState, false, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

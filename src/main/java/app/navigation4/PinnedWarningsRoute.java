/*
 * Shows the railway-crossing warning settings screen. invoke collects the view model's
 * railwayCrossingFlow as Compose state and remembers four function references bound to that view
 * model, each in its own replace group. The four cover enabling a warning, setting its sound
 * signal, playing a test sound and toggling the pin. It then reads the current BasicWarningUIState
 * and passes it to RailwayCrossingWarning together with the references, the actions function and
 * the callbacks. Each reference is rebuilt only when the view model instance changes or its slot
 * is still empty.
 */
package app.navigation4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;

import achievements.ui2.SignalScreenReference;
import app.valsadex.RailwayCrossingWarningKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.reflect.KFunction;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PinnedWarningsRoute implements Function4 {
    public final Function0 actions;
    /**
     * Passed through untouched as RailwayCrossingWarning's seventh argument. This route never
     * invokes it.
     */
    public final SettingToggleCallback callbacks;
    public final WarningsSettingsViewModel viewModel;

    public PinnedWarningsRoute(Function0 actions, SettingToggleCallback callbacks, WarningsSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        this.actions = actions;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        AnimatedContentScope scope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry entry = (NavBackStackEntry) entryArg;
        Composer composer = (Composer) composerArg;
        Intrinsics.checkNotNullParameter(scope, "$this$composable"); Intrinsics.checkNotNullParameter(entry, "it"); int changed = ((Number) changedArg).intValue();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1750673924, changed, -1,
                    "nl.talririx.fmx.composables.settings.navigation.warningsGraph.<anonymous>.<anonymous>.<anonymous> (SettingsNavigation.kt:780)");
        }
        WarningsSettingsViewModel viewModel = this.viewModel;
        // Subscribes to railwayCrossingFlow with no extra coroutine context. A new emission
        // recomposes this body, and the value is read only after the remember groups, when the
        // state is unpacked for the screen.
        State state = SnapshotStateKt.collectAsState(viewModel.railwayCrossingFlow, null, composer, 0, 1);
        composer.startReplaceGroup(-1966668978);
        boolean viewModelChanged = composer.changedInstance(viewModel);
        Object toggleEnabled = composer.rememberedValue();
        if (viewModelChanged || toggleEnabled == Composer.Companion.getEmpty()) {
            // The leading 2 matches the two parameters in the signature string, a SignalScreens
            // and a boolean, and the Function2 cast applied before the screen call.
            toggleEnabled = new ScreenTogglePinReferenceAlt(2, viewModel, WarningsSettingsViewModel.class, "toggleWarningEnabled",
                    "toggleWarningEnabled(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(toggleEnabled);
        }
        Object toggleEnabledFunction = toggleEnabled;
        // Three steps share this line: the enable group closes, the sound-signal group opens, and
        // the view model is checked for change. The order keeps each remembered value in its own
        // group.
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966666264); boolean soundSignalChanged = composer.changedInstance(viewModel);
        Object setSoundSignal = composer.rememberedValue();
        if (soundSignalChanged || setSoundSignal == Composer.Companion.getEmpty()) {
            // The leading 3 matches the three-parameter signature (screen, boolean, alert signal
            // type) and the later Function3 cast.
            AlertSignalUpdateReferenceAlt soundSignalReference = new AlertSignalUpdateReferenceAlt(3, viewModel, WarningsSettingsViewModel.class, "setSoundSignal",
                    "setSoundSignal(Lnl/talririx/models/enums/SignalScreens;ZLnl/talririx/fmcore/models/enums/AlertSignalTypes;)V",
                    0);
            composer.updateRememberedValue(soundSignalReference);
            setSoundSignal = soundSignalReference;
        }
        Object setSoundSignalFunction = setSoundSignal;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1966663673);
        // Reads the same field again, so soundViewModel is the same instance as viewModel. The
        // changed check therefore gives the same answer as in the other groups.
        WarningsSettingsViewModel soundViewModel = this.viewModel;
        boolean soundViewModelChanged = composer.changedInstance(soundViewModel);
        Object playTestSound = composer.rememberedValue();
        if (soundViewModelChanged || playTestSound == Composer.Companion.getEmpty()) {
            // This reference is cast to Function1 and passed as the test-sound handler. Like the
            // others, it is rebuilt only on an empty slot or a new view model.
            SignalScreenReference testSoundReference = new SignalScreenReference(1, soundViewModel, WarningsSettingsViewModel.class, "playTestSound",
                    "playTestSound(Lnl/talririx/models/enums/SignalScreens;ZZ)V", 0, 1);
            composer.updateRememberedValue(testSoundReference);
            playTestSound = testSoundReference;
        }
        Function1 onPlayTestSound = (Function1) playTestSound;
        composer.endReplaceGroup(); composer.startReplaceGroup(-1966661243); boolean pinChanged = composer.changedInstance(viewModel);
        Object togglePin = composer.rememberedValue();
        if (pinChanged || togglePin == Composer.Companion.getEmpty()) {
            // The pin handler follows the same rebuild rule. It is cast to Function2, taking a
            // screen and a boolean as its signature string shows.
            PinToggleHandler pinToggleHandler = new PinToggleHandler(2, viewModel, WarningsSettingsViewModel.class, "onTogglePin",
                    "onTogglePin(Lnl/talririx/models/enums/SignalScreens;Z)V", 0);
            composer.updateRememberedValue(pinToggleHandler);
            togglePin = pinToggleHandler;
        }
        Object togglePinFunction = togglePin;
        composer.endReplaceGroup();
        // The cast fails with a ClassCastException if railwayCrossingFlow ever emits a value that
        // is not a BasicWarningUIState.
        WarningsSettingsViewModel.BasicWarningUIState warningState = (WarningsSettingsViewModel.BasicWarningUIState) state.getValue();
        Function2 onToggleEnabled = (Function2) toggleEnabledFunction;
        Function2 onTogglePin = (Function2) togglePinFunction;
        Function3 onSetSoundSignal = (Function3) setSoundSignalFunction;
        SettingToggleCallback callbacks = this.callbacks;
        // A default mask of 1 sets only bit 0, so only the leading null takes its default. The
        // false in the ninth position is passed explicitly.
        RailwayCrossingWarningKt.RailwayCrossingWarning(null, onToggleEnabled, onTogglePin, onSetSoundSignal, onPlayTestSound, actions, callbacks, warningState, false, composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}

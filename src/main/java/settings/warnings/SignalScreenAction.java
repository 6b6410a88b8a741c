/*
 * No-argument action on the warnings settings view model: value 0 clears the test-sound UI state,
 * and any other value plays the slow-moving-vehicle test sound.
 */
package settings.warnings;

import nl.talririx.models.enums.SignalScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SignalScreenAction implements Function0<Unit> {
    public final int value;
    public final WarningsSettingsViewModel init;

    public SignalScreenAction(WarningsSettingsViewModel warningsSettingsViewModel, int value) {
        this.value = value;
        this.init = warningsSettingsViewModel;
    }

    @Override
    public final Unit invoke() {
        MutableStateFlow mutableStateFlow;
        switch (this.value) {
            case 0:
                // The current state is cast and null-checked first, so a null or wrongly typed
                // value throws before it is replaced.
                mutableStateFlow = this.init.testSoundState;
                ((WarningsSettingsViewModel.WarningsSettingsUIState) mutableStateFlow.getValue()).getClass();
                // The state is replaced by a new instance built from false rather than changed in
                // place.
                mutableStateFlow.setValue(new WarningsSettingsViewModel.WarningsSettingsUIState(false));
                return Unit.INSTANCE;
            default:
                SignalScreens signalScreens = SignalScreens.SLOW_MOVING_VEHICLE;
                // The other parameters take their declared defaults (the default-argument mask 6).
                this.init.playTestSound(signalScreens, true);
                return Unit.INSTANCE;
        }
    }
}

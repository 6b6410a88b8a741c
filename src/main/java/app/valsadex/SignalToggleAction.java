/*
 * Works as a one-argument switch listener. The new state is mapped to an alert type and sent
 * through a three-argument sender, whose middle argument is fixed at FALSE. A true state then also
 * triggers a second listener.
 */
package app.valsadex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import nl.talririx.fmcore.models.enums.AlertSignalTypes;
import nl.talririx.models.enums.SignalScreens;
import settings.warnings.WarningsSettingsViewModel;

/* Stores the alert signal type for the state's screen and, when switched on, passes BRIDGE_OPENINGS on. */
public final class SignalToggleAction implements Function1 {

    public final Function1 onBridgeOpenings;

    public final Function3 signalSender;
    public final WarningsSettingsViewModel.BasicWarningUIState signalState;

    public SignalToggleAction(Function3 signalSender, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, Function1 onBridgeOpenings) {
        this.signalSender = signalSender;
        this.signalState = basicWarningUIState;
        this.onBridgeOpenings = onBridgeOpenings;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean checked = ((Boolean) obj).booleanValue();
        // True maps to DEFAULT and false to SILENT. The sender runs first, so it is reached even
        // if the follow-up callback later throws, and a null argument throws before either call.
        this.signalSender.invoke(this.signalState.getScreen(), Boolean.FALSE, checked ? AlertSignalTypes.DEFAULT : AlertSignalTypes.SILENT);
        if (checked) {
            this.onBridgeOpenings.invoke(SignalScreens.BRIDGE_OPENINGS);
        }
        return Unit.INSTANCE;
    }
}

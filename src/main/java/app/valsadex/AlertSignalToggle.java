package app.valsadex;

import nl.talririx.fmcore.models.enums.AlertSignalTypes;
import nl.talririx.models.enums.SignalScreens;

import kotlin.Unit;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Passes the state's screen and the chosen alert type (default when switched on, silent when off) to the alert sink; switching on also reports bumpy road.
 */
public final class AlertSignalToggle implements Function1 {
    public final Function3 $alertSink;
    public final WarningsSettingsViewModel.BasicWarningUIState $state;
    public final Function1 $onBumpyRoad;

    public AlertSignalToggle(Function3 alertSink, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, Function1 onBumpyRoad) {
        this.$alertSink = alertSink;
        this.$state = basicWarningUIState;
        this.$onBumpyRoad = onBumpyRoad;
    }

    @Override
    public final Object invoke(Object value) {
        // The value must be a Boolean. Any other type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        boolean enabled = ((Boolean) value).booleanValue();
        // The sink is always called first, with false as its second argument. The bumpy road
        // report follows only when switched on.
        this.$alertSink.invoke(this.$state.getScreen(), Boolean.FALSE, enabled ? AlertSignalTypes.DEFAULT : AlertSignalTypes.SILENT);
        if (enabled) {
            this.$onBumpyRoad.invoke(SignalScreens.BUMPY_ROAD);
        }
        return Unit.INSTANCE;
    }
}

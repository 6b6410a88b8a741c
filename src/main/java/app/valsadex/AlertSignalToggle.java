package app.valsadex;

import nl.talririx.fmcore.models.enums.AlertSignalTypes;
import nl.talririx.models.enums.SignalScreens;

import la.c0_2;

import settings.warnings.WarningsSettingsViewModel;

import za.l;
import za.q_2;

/**
 * Passes the state's screen and the chosen alert type (default when switched on, silent when off) to the alert sink; switching on also reports bumpy road.
 */
public final class AlertSignalToggle implements l {
    public final q_2 $alertSink;
    public final WarningsSettingsViewModel.BasicWarningUIState $state;
    public final l $onBumpyRoad;

    public AlertSignalToggle(q_2 alertSink, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, l onBumpyRoad) {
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
        this.$alertSink.invoke(this.$state.screen, Boolean.FALSE, enabled ? AlertSignalTypes.DEFAULT : AlertSignalTypes.SILENT);
        if (enabled) {
            this.$onBumpyRoad.invoke(SignalScreens.BUMPY_ROAD);
        }
        return c0_2.a;
    }
}

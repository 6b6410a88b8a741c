package nl.talririx.models.eventbuses;

import a6.k_2;

import mc.d;

import mq.RegisterViewModel;

public final class InformationAlertVisibilityBus {

    /**
     * The value comes from the INSTANCE factory, which names this bus InformationAlertVisibility.
     */
    private static final d busInformationAlertVisibility$delegate = k_2.R(InformationAlertVisibilityBus$busInformationAlertVisibility$2.INSTANCE);

    public static final RegisterViewModel<Boolean> getBusInformationAlertVisibility() {
        return (RegisterViewModel) busInformationAlertVisibility$delegate.getValue();
    }
}

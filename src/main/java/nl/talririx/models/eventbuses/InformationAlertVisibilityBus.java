package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import mc.d;

import mq.RegisterViewModel;

public final class InformationAlertVisibilityBus {

    /**
     * The value comes from the INSTANCE factory, which names this bus InformationAlertVisibility.
     */
    private static final d busInformationAlertVisibility$delegate = LazyKt.lazy(InformationAlertVisibilityBus$busInformationAlertVisibility$2.INSTANCE);

    public static final RegisterViewModel<Boolean> getBusInformationAlertVisibility() {
        return (RegisterViewModel) busInformationAlertVisibility$delegate.getValue();
    }
}

/*
 * Gives app-wide access to one Boolean event bus for information-alert visibility, built by the
 * lambda class on the first getter call and reused afterwards.
 */
package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import kotlin.Lazy;

import app.eventbus.EventBus;

public final class InformationAlertVisibilityBus {

    private static final Lazy busInformationAlertVisibility$delegate = LazyKt.lazy(InformationAlertVisibilityBus$busInformationAlertVisibility$2.INSTANCE);

    public static final EventBus<Boolean> getBusInformationAlertVisibility() {
        return (EventBus) busInformationAlertVisibility$delegate.getValue();
    }
}

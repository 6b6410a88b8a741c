/*
 * Holds two separate lazily built event buses: one for popup movement states and one for requests
 * to show an information popup of a given type. Each getter reads its own Kotlin lazy delegate, so
 * the two buses are created independently on first use and then reused.
 */
package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import kotlin.Lazy;

import app.eventbus.EventBus;

import nl.talririx.models.data.PopupMovementState;
import nl.talririx.models.enums.InformationType;

public final class InformationStateBus {

    private static final Lazy BusInformationState$delegate = LazyKt.lazy(InformationStateBus$BusInformationState$2.INSTANCE);

    private static final Lazy BusShowInformationPopup$delegate = LazyKt.lazy(InformationStateBus$BusShowInformationPopup$2.INSTANCE);

    public static final EventBus<InformationType> getBusShowInformationPopup() {
        return (EventBus) BusShowInformationPopup$delegate.getValue();
    }

    public static final EventBus<PopupMovementState> getBusInformationState() {
        return (EventBus) BusInformationState$delegate.getValue();
    }
}

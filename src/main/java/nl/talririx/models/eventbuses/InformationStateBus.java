package nl.talririx.models.eventbuses;

import kotlin.LazyKt;

import mc.d;

import mq.RegisterViewModel;

import nl.talririx.models.data.PopupMovementState;
import nl.talririx.models.enums.InformationType;

/**
 * Holds two buses: one carries the popup's movement state, the other the information type of the
 * popup to show.
 */
public final class InformationStateBus {

    private static final d BusInformationState$delegate = LazyKt.lazy(InformationStateBus$BusInformationState$2.INSTANCE);

    private static final d BusShowInformationPopup$delegate = LazyKt.lazy(InformationStateBus$BusShowInformationPopup$2.INSTANCE);

    public static final RegisterViewModel<InformationType> getBusShowInformationPopup() {
        return (RegisterViewModel) BusShowInformationPopup$delegate.getValue();
    }

    public static final RegisterViewModel<PopupMovementState> getBusInformationState() {
        return (RegisterViewModel) BusInformationState$delegate.getValue();
    }
}

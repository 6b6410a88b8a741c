package nl.talririx.models.eventbuses;

import mq.RegisterViewModel;

import nl.talririx.models.data.PopupMovementState;

import yc.a_2;

import zc.k_2;

final class InformationStateBus$BusInformationState$2 extends k_2<RegisterViewModel<PopupMovementState>> implements a_2<RegisterViewModel<PopupMovementState>> {
    public static final InformationStateBus$BusInformationState$2 INSTANCE = new InformationStateBus$BusInformationState$2();

    public InformationStateBus$BusInformationState$2() {
        super(0);
    }

    @Override
    public final RegisterViewModel<PopupMovementState> invoke() {
        // Passes 1 here, while the Boolean and detected-activity buses pass 0.
        return new RegisterViewModel<>("InformationState", 1);
    }
}

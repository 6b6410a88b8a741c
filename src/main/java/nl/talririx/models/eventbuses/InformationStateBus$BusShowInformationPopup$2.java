package nl.talririx.models.eventbuses;

import mq.RegisterViewModel;

import nl.talririx.models.enums.InformationType;

import yc.a_2;

import zc.k_2;

final class InformationStateBus$BusShowInformationPopup$2 extends k_2<RegisterViewModel<InformationType>> implements a_2<RegisterViewModel<InformationType>> {
    public static final InformationStateBus$BusShowInformationPopup$2 INSTANCE = new InformationStateBus$BusShowInformationPopup$2();

    public InformationStateBus$BusShowInformationPopup$2() {
        super(0);
    }

    @Override
    public final RegisterViewModel<InformationType> invoke() {
        // Passes 1, like InformationState, so both buses in InformationStateBus use the same
        // second argument.
        return new RegisterViewModel<>("ShowInformationPopup", 1);
    }
}

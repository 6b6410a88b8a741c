package nl.talririx.models.eventbuses;

import mq.RegisterViewModel;

import nl.talririx.models.enums.InformationType;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InformationStateBus$BusShowInformationPopup$2 extends Lambda<RegisterViewModel<InformationType>> implements Function0<RegisterViewModel<InformationType>> {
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

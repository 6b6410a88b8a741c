package nl.talririx.models.eventbuses;

import mq.RegisterViewModel;

import nl.talririx.models.data.PopupMovementState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InformationStateBus$BusInformationState$2 extends Lambda<RegisterViewModel<PopupMovementState>> implements Function0<RegisterViewModel<PopupMovementState>> {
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

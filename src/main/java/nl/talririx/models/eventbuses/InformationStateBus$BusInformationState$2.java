/*
 * Builds, when invoked, a new event bus named InformationState that carries PopupMovementState
 * values, passing 1 as its second argument. InformationStateBus keeps the result in a lazy
 * delegate so it is reused.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import nl.talririx.models.data.PopupMovementState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InformationStateBus$BusInformationState$2 extends Lambda<EventBus<PopupMovementState>> implements Function0<EventBus<PopupMovementState>> {
    public static final InformationStateBus$BusInformationState$2 INSTANCE = new InformationStateBus$BusInformationState$2();

    public InformationStateBus$BusInformationState$2() {
        super(0);
    }

    @Override
    public final EventBus<PopupMovementState> invoke() {
        return new EventBus<>("InformationState", 1);
    }
}

/*
 * Builds, when invoked, a new event bus named ShowInformationPopup that carries InformationType
 * values, passing 1 as its second argument. InformationStateBus keeps the result in its own lazy
 * delegate, apart from the state bus.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import nl.talririx.models.enums.InformationType;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InformationStateBus$BusShowInformationPopup$2 extends Lambda<EventBus<InformationType>> implements Function0<EventBus<InformationType>> {
    public static final InformationStateBus$BusShowInformationPopup$2 INSTANCE = new InformationStateBus$BusShowInformationPopup$2();

    public InformationStateBus$BusShowInformationPopup$2() {
        super(0);
    }

    @Override
    public final EventBus<InformationType> invoke() {
        return new EventBus<>("ShowInformationPopup", 1);
    }
}

/*
 * Builds, when invoked, a new Boolean event bus named InformationAlertVisibility.
 * InformationAlertVisibilityBus hands the shared INSTANCE to a Kotlin lazy delegate, which keeps
 * the bus it returns for every later read.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class InformationAlertVisibilityBus$busInformationAlertVisibility$2 extends Lambda<EventBus<Boolean>> implements Function0<EventBus<Boolean>> {
    public static final InformationAlertVisibilityBus$busInformationAlertVisibility$2 INSTANCE = new InformationAlertVisibilityBus$busInformationAlertVisibility$2();

    public InformationAlertVisibilityBus$busInformationAlertVisibility$2() {
        super(0);
    }

    @Override
    public final EventBus<Boolean> invoke() {
        return new EventBus<>("InformationAlertVisibility", 0);
    }
}

/*
 * Exposes one shared log-out event bus, carrying LogOutEvent values, through a singleton.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class AccountBus {
    public static final AccountBus INSTANCE = new AccountBus();
    /**
     * Kotlin lazy builds the bus via AccountBusUserLoggedOutFactory on the first getValue, then
     * returns that same instance.
     */
    private static final Lazy busUserLoggedOutDelegate = LazyKt.lazy(AccountBusUserLoggedOutFactory.INSTANCE);

    private AccountBus() {
    }

    public final EventBus<LogOutEvent> getBusUserLoggedOut() {
        return (EventBus) busUserLoggedOutDelegate.getValue();
    }

    public enum LogOutEvent {
        FORCED,
        MANUAL,
        NONE
    }
}

/*
 * Singleton holding two dispatch-message event buses, an unread count and newly arrived messages,
 * both created eagerly at class load.
 */
package nl.talririx.models.eventbuses;

import app.eventbus.EventBus;

import nl.talririx.fmcore.models.data.message.DispatchMessage;

public final class DispatchMessageBus {
    public static final DispatchMessageBus INSTANCE = new DispatchMessageBus();
    private static final EventBus<Integer> busUnreadMessages = new EventBus<>("dispatchUnread", 0);
    /**
     * Differs from the unread bus only in its second constructor argument, 1 rather than 0.
     */
    private static final EventBus<DispatchMessage> busNewMessage = new EventBus<>("dispatchNewMessage", 1);

    private DispatchMessageBus() {
    }

    public final EventBus<DispatchMessage> getBusNewMessage() {
        return busNewMessage;
    }

    public final EventBus<Integer> getBusUnreadMessages() {
        return busUnreadMessages;
    }
}

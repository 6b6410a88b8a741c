package v4;

/**
 * Hands events on to the dispatchers that take part in a sign-in; a dispatcher passes each event
 * it gets on (account2.GoogleSignInCallback forwards to the two it joins).
 */
public final class EventHub {
    private EventHub() {
    }

    public interface Dispatcher {
        void dispatch(Event event);
    }
}

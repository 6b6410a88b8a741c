package v4;

/** An event handed from one EventHub.Dispatcher to the next. */
public final class Event {
}

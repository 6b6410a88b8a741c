package app.common.core.rx.disposables;

import rx.subscriptions.CompositeSubscription;

/**
 * The subscriptions a view holds while it is attached (the map alert's progress view adds its
 * device-button subscription on attach); {@link #clear()} ends them all on detach.
 */
public final class Disposables {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /** The same container, under the name the traffic-light and night-mode views add to. */
    public final CompositeSubscription items = subscriptions;

    public void clear() {
        subscriptions.clear();
    }

    /** {@link #clear()}, as the traffic-light view calls it on detach. */
    public void disposeAll() {
        clear();
    }
}

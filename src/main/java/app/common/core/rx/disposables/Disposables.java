package app.common.core.rx.disposables;

import rx.subscriptions.CompositeSubscription;

/**
 * The subscriptions a view holds while it is attached (the map alert's progress view adds its
 * device-button subscription on attach); {@link #clear()} ends them all on detach.
 */
public final class Disposables {
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public void clear() {
        subscriptions.clear();
    }
}

/*
 * Removes a stored lifecycle observer when the disposable effect that returned this result leaves
 * composition, so the handler stops getting lifecycle events.
 */
package app.design.composables;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final LifecycleEventHandler observer;

    public LifecycleObserverDisposable(Lifecycle lifecycle, LifecycleEventHandler observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.lifecycle.removeObserver(this.observer);
    }
}

/*
 * Counterpart of PushTask kind 0. It removes the helper's provider callback from the
 * ListenerRegistry for the provider's context, then calls AutoStartHelper.onListenerRemoved with
 * the helper.
 */
package app.push;

public final class RemoveListenerTask implements Runnable {
    public final AutoStartHelper helper;

    public RemoveListenerTask(AutoStartHelper helper) {
        this.helper = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AutoStartHelper helper = this.helper;
        FirebaseTokenProvider provider = helper.tokenProvider;
        ListenerRegistry.getInstance(provider.context).listeners.remove(provider.callback);
        AutoStartHelper.onListenerRemoved(helper);
    }
}

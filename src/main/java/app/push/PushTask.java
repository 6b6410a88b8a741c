/*
 * Runnable whose action is chosen by kind. With 0, target must be an AutoStartHelper: the task
 * adds its provider's callback to the ListenerRegistry for the provider's context, then calls
 * onListenerAdded. With any other kind, target must be a FutureHolder, and its done flag is set to
 * true.
 */
package app.push;

import app.installation.FutureHolder;

public final class PushTask implements Runnable {
    public final int kind;
    public final Object target;
    
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AutoStartHelper helper = (AutoStartHelper) this.target;
                FirebaseTokenProvider provider = helper.tokenProvider;
                ListenerRegistry registry = ListenerRegistry.getInstance(provider.context);
                AutoStartHelper callback = provider.callback;
                registry.listeners.add(callback);
                helper.onListenerAdded();
                break;
            default:
                ((FutureHolder) this.target).done.set(true);
                break;
        }
    }
    
    public PushTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

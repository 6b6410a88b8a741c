/*
 * A cancel hook that unregisters an AdapterStateReceiver from the context held in contextHolder,
 * which ends the adapter state broadcasts it receives.
 */
package ble.scan;

import hooks.CancelHook;

public final class ReceiverDisposable implements CancelHook {

    public final AlertNoListener.ContextHolder contextHolder;
    public final AdapterStateReceiver receiver;

    public ReceiverDisposable(AlertNoListener.ContextHolder contextHolder, AdapterStateReceiver receiver) {

        this.contextHolder = contextHolder;
        this.receiver = receiver;
    }

    @Override
    public final void cancel() {
        // Context.unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered, so this should run only once per registration on that same context.
        contextHolder.val$a.unregisterReceiver(receiver);
    }
}

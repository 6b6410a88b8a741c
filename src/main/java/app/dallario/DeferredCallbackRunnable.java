/*
 * Runnable that passes the stored string to the callback and only afterwards invokes the sheet's
 * onDismiss; if the callback throws, onDismiss is never reached.
 */
package app.dallario;

import kotlin.jvm.functions.Function1;

public final class DeferredCallbackRunnable implements Runnable {
    public final Function1 callback;
    public final ExportTypeBottomSheet sheet;
    public final String value;

    public DeferredCallbackRunnable(Function1 callback, String value, ExportTypeBottomSheet exportTypeBottomSheet) {
        this.callback = callback;
        this.value = value;
        this.sheet = exportTypeBottomSheet;
    }

    @Override
    public final void run() {
        this.callback.invoke(this.value);
        this.sheet.onDismiss.invoke();
    }
}

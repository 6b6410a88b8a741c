/*
 * Adapts a no-argument Kotlin function to a dialog dismiss listener, calling it once per dismissal
 * and ignoring whatever it returns.
 */
package app.talvera.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Function0 callback;

    public DismissListener(final Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        callback.invoke();
    }
}

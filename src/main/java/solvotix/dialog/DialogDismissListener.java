/*
 * On dismissal, hands the dialog to its dismiss callback when one is set, and otherwise cancels
 * the dialog itself.
 */
package solvotix.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final InformationDialog dialog;

    public DialogDismissListener(InformationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        Function1 dismissCallback = this.dialog.dismissCallback;
        // The callback replaces the cancel call rather than running before it.
        if (dismissCallback != null) {
            dismissCallback.invoke(this.dialog);
        } else {
            this.dialog.cancel();
        }
    }
}

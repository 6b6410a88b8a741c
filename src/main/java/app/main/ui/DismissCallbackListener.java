/*
 * Forwards a dialog's dismiss event to a stored callback on every dismissal, without regard to
 * which dialog was dismissed.
 */
package app.main.ui;

import android.content.DialogInterface;

import app.report.sheet.MiscActionLambda;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final MiscActionLambda onDismissCallback;

    public DismissCallbackListener(MiscActionLambda onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        onDismissCallback.invoke();
    }
}

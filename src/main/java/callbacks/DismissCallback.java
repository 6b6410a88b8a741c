package callbacks;

import android.content.DialogInterface;

import nl.talririx.controllers.activities.pro.ProHomeActivity;

/**
 * Dialog dismiss callbacks in one class; kind chooses the action:
 * 1: the pro home screen's fines dialog closing sets the rows up again, as a subscription may have
 * started meanwhile.
 */
public final class DismissCallback implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int kind;

    public DismissCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 1:
                ((ProHomeActivity) target).setupButtons();
                return;
            default:
                return;
        }
    }
}

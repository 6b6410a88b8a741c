package prolisteners;

import android.content.DialogInterface;

import nl.talririx.controllers.activities.pro.ProHomeActivity;

/**
 * The pro home screen's advertisements dialog closing (kind 0; the fines dialog has
 * callbacks.DismissCallback): the rows are set up again, as a subscription may have started meanwhile.
 */
public final class ProHomeDismissListener implements DialogInterface.OnDismissListener {
    public final ProHomeActivity activity;
    public final int kind;

    public ProHomeDismissListener(ProHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.setupButtons();
    }
}

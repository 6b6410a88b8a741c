/*
 * Handles dismiss taps for two kinds of target, a download-completed dialog and a Snackbar, and
 * chooses the action by the kind set in its constructor.
 */
package app.dialogs4;

import android.view.View;

import app.report.home.ReportHomeCallback;

import com.google.android.material.snackbar.Snackbar;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * 0 means target is a ElbeNiaDownloadCompletedDialog, 1 means a Snackbar. Any other value
     * does nothing on click.
     */
    public final int kind;
    public final Object target;

    public DismissClickListener(Snackbar target, ReportHomeCallback callback) {
        kind = 1;
        this.target = target;
    }

    public DismissClickListener(ElbeNiaDownloadCompletedDialog target) {
        kind = 0;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ElbeNiaDownloadCompletedDialog dialog1 = (ElbeNiaDownloadCompletedDialog) target;
                // The countdown is stopped before the dialog goes, and dismissAllowingStateLoss
                // lets the dismissal proceed even after the host has saved its state.
                dialog1.countdownTimer.cancel();
                dialog1.dismissAllowingStateLoss();
                break;
            case 1:
                Snackbar bar = (Snackbar) target;
                bar.b(1);
                break;

        }
    }
}

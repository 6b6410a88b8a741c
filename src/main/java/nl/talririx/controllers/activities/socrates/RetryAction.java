package nl.talririx.controllers.activities.socrates;

import android.content.DialogInterface;

/** The retry dialog's "retry": the screen shows its loader again and asks once more. */
public final class RetryAction implements DialogInterface.OnClickListener {
    public final SocratesProActivatedFullscreenActivity activity;

    public RetryAction(SocratesProActivatedFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.displayState = 1;
        activity.updateRewardState();
        activity.refreshProStatus();
    }
}

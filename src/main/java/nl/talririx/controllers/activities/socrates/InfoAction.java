/*
 * Dialog button listener that, whatever button index it receives, dismisses the dialog and then
 * finishes the SocratesProActivatedFullscreenActivity it was constructed with.
 */
package nl.talririx.controllers.activities.socrates;

import android.content.DialogInterface;

/** The refused-request dialog's button: the screen closes. */
public final class InfoAction implements DialogInterface.OnClickListener {
    /**
     * Every click finishes this same activity.
     */
    public final SocratesProActivatedFullscreenActivity activity;

    public InfoAction(SocratesProActivatedFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

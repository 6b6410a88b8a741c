package nl.talririx.controllers.activities.socrates;

import android.content.DialogInterface;

/** The retry dialog's "close": the screen closes without the rewards activated. */
public final class DismissAction implements DialogInterface.OnClickListener {
    public final SocratesProActivatedFullscreenActivity activity;

    public DismissAction(SocratesProActivatedFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}

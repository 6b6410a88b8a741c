package soundpackargs;

import android.view.View;

import nl.talririx.controllers.dialogs.elbenia.ElbeNiaDownloadBackgroundCompletedDialog;

/** The close button of the background download's completed dialog: stops its countdown and closes it. */
public final class BackgroundCompletedClickListener implements View.OnClickListener {
    public final ElbeNiaDownloadBackgroundCompletedDialog dialog;
    public final int kind;

    public BackgroundCompletedClickListener(ElbeNiaDownloadBackgroundCompletedDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.closeTimer.cancel();
        dialog.dismissAllowingStateLoss();
    }
}

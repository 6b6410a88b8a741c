package handlers;

import android.view.View;

import nl.talririx.controllers.dialogs.elbenia.ElbeNiaBuyDialog;
import nl.talririx.controllers.dialogs.elbenia.ElbeNiaDownloadCompletedDialog;

/**
 * Click listeners of the view-based sound-pack dialogs; kind chooses the action: 6 closes the buy
 * dialog, 7 stops the completed dialog's countdown and closes it.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                ((ElbeNiaBuyDialog) target).dismissAllowingStateLoss();
                return;
            case 7:
                ((ElbeNiaDownloadCompletedDialog) target).closeTimer.cancel();
                ((ElbeNiaDownloadCompletedDialog) target).dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}

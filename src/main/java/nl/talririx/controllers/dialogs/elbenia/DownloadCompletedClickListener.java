/*
 * Click handler for a ElbeNiaDownloadCompletedDialog passed as a plain Object. Index 0 and index 1
 * do the same thing: they cancel the dialog's closeTimer and then call dismissAllowingStateLoss,
 * so the dismissal also goes through after the state has been saved.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.view.View;

final class DownloadCompletedClickListener implements View.OnClickListener {
    final private int index;
    public final Object owner;

    public DownloadCompletedClickListener(int index, Object owner) {
        this.index=index;
        this.owner=owner;
    }

    @Override
    public final void onClick(View view) {
        // An unknown index hits throw null and so throws a NullPointerException.
        switch (index) {
            case 0:
                ((ElbeNiaDownloadCompletedDialog) owner).closeTimer.cancel();
                ((ElbeNiaDownloadCompletedDialog) owner).dismissAllowingStateLoss();
                return;
            case 1:
                ((ElbeNiaDownloadCompletedDialog) owner).closeTimer.cancel();
                ((ElbeNiaDownloadCompletedDialog) owner).dismissAllowingStateLoss();
                return;
            default:
                throw null;
        }

    }
}

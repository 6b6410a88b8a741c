/*
 * Handles button clicks for a ElbeNiaDownloadBackgroundCompletedDialog held as an untyped owner.
 * Index 0 and index 1 both cancel the dialog's closeTimer and then dismiss it with
 * dismissAllowingStateLoss, which works even after the dialog's state has been saved.
 */
package nl.talririx.controllers.dialogs.elbenia;

import android.view.View;

final class  BackgroundCompletedClickListener implements View.OnClickListener {
    private final Object owner;
    private final int index;

    public BackgroundCompletedClickListener(int index, Object owner) {
        this.index=index;
        this.owner=owner;
    }

    @Override
    public final void onClick(View view) {
        // Any other index reaches throw null, which throws a NullPointerException. An owner of
        // another type fails the cast with ClassCastException.
        switch (index) {
            case 0:
                ((ElbeNiaDownloadBackgroundCompletedDialog) owner).closeTimer.cancel();
                ((ElbeNiaDownloadBackgroundCompletedDialog) owner).dismissAllowingStateLoss();
                return;
            case 1:
                ((ElbeNiaDownloadBackgroundCompletedDialog) owner).closeTimer.cancel();
                ((ElbeNiaDownloadBackgroundCompletedDialog) owner).dismissAllowingStateLoss();
                return;
            default:
                throw null;
        }
    }
}

/*
 * Routes clicks from the download dialog's views through one listener class, where the integer
 * given at construction picks the action. Cases 0 and 2 call j() on the dialog's nav controller,
 * and case 1 starts the download again.
 */
package nl.talririx.controllers.dialogs.soundpack;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class ElbeNiaBackgroundDownloadDialog$DownloadClickListener implements View.OnClickListener {
    public final int $id;

    /**
     * Held as Object and cast to the download dialog on each click.
     */
    public final Object this$0;

    public ElbeNiaBackgroundDownloadDialog$DownloadClickListener(int i, Object obj) {
        this.$id = i;
        this.this$0 = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i == 0) {
            NavHostFragment.findNavController((ElbeNiaBackgroundDownloadDialog) this.this$0).j();
        } else if (i == 1) {
            ((ElbeNiaBackgroundDownloadDialog) this.this$0).startDownload();
        } else if (i == 2) {
            NavHostFragment.findNavController((ElbeNiaBackgroundDownloadDialog) this.this$0).j();
        } else {
            throw null;
        }
    }
}

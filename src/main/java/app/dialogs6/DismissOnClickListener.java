/*
 * Click listener that closes the dialog it was built with. The clicked view is ignored, so one
 * instance can serve any number of views.
 */
package app.dialogs6;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

package app.dialogs6;

import android.view.View;

/**
 * Any click dismisses the dialog. The clicked view is ignored.
 */
public final class DismissOnClickListener implements View.OnClickListener {
    public final DismissibleDialog dialog;

    public DismissOnClickListener(DismissibleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}

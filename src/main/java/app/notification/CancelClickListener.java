/*
 * Cancels the clicked dialog whatever button was pressed, and holds no state.
 */
package app.notification;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

/*
 * Dialog dismiss listener that keeps a reference to the main activity. Its onDismiss takes no
 * action, so dismissing the dialog changes nothing here.
 */
package app.main.ui;

import android.content.DialogInterface;

import nl.talririx.fmx.activities.main.MainActivity;

public final class BottomSheetDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public BottomSheetDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {}
}

/*
 * Click handler for the work entry of a destination popup. It selects the WORK destination group
 * on the main view model, then closes the popup.
 */
package app.main.ui;

import android.view.View;
import android.widget.PopupWindow;

import nl.talririx.fmcore.data.enums.DestinationGroup;
import nl.talririx.fmx.activities.main.MainActivity;

public final class WorkDestinationClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;
    public final MainActivity activity;

    public WorkDestinationClickListener(MainActivity mainActivity, PopupWindow popupWindow) {
        this.activity = mainActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        int i = MainActivity.REQUEST_CODE_MAIN;
        // The popup is dismissed only after selectDestinationGroup returns; an exception there
        // leaves the popup open.
        this.activity.getMainViewModel().selectDestinationGroup(DestinationGroup.WORK);
        this.popupWindow.dismiss();
    }
}

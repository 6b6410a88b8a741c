package app.core.controllers.activities.hardwaredevice;

import android.view.View;

import nl.talririx.controllers.activities.hardwaredevice.TalririxOneActivity;

/**
 * TalririxOneActivity's toolbar icon: the same as the back key (back on deeper screens, the main
 * screen from the first one).
 */
public final class ToolbarNavigationClickListener implements View.OnClickListener {
    public final TalririxOneActivity activity;

    public ToolbarNavigationClickListener(TalririxOneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

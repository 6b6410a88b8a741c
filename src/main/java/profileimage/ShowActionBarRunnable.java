/*
 * Shows the activity's support action bar if it has one. getSupportActionBar returns null when the
 * activity has no action bar, so the null check avoids a crash.
 */
package profileimage;

import androidx.appcompat.app.ActionBar;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

public final class ShowActionBarRunnable implements Runnable {
    public final ProfileImageFullscreenActivity activity;

    public ShowActionBarRunnable(ProfileImageFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActionBar actionBar = this.activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }
}

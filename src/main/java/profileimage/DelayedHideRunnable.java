/*
 * Timer step for the fullscreen profile image activity. It works on the activity's own handler and
 * runnables, so it must run only after the activity has set them up.
 */
package profileimage;

import android.os.Handler;

import nl.talririx.controllers.activities.profileimage.ProfileImageFullscreenActivity;

public final class DelayedHideRunnable implements Runnable {
    public final ProfileImageFullscreenActivity activity;

    public DelayedHideRunnable(ProfileImageFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ProfileImageFullscreenActivity activity = this.activity;
        Handler handler = activity.handler;
        // Removes any pending post of the navigation click handler before scheduling the
        // activity's delayedHideRunnable to run 300 ms later.
        handler.removeCallbacks(activity.navigationClickHandler);
        handler.postDelayed(activity.delayedHideRunnable, 300L);
    }
}

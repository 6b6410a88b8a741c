/*
 * Back-press handler for the about activity that pops one destination off the nav stack and
 * finishes the activity only when nothing could be popped.
 */
package nl.talririx.fmx.activities.menu.about;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.NavHostController;

public final class AboutBackCallback extends OnBackPressedCallback {
    public final AboutActivity activity;
    public final NavHostController navController;

    public AboutBackCallback(NavHostController navHostController, AboutActivity aboutActivity) {
        super(true);
        this.navController = navHostController;
        this.activity = aboutActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // popBackStack returns false when there was no destination to pop, and that is the case
        // that closes the activity.
        if (!this.navController.popBackStack()) {
            this.activity.finish();
        }
    }
}

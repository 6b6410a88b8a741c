package nl.talririx.controllers.activities.socrates;

import android.view.View;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;

/**
 * Puts a Socrates reward screen in immersive fullscreen: its root hides the status and navigation
 * bars (the flags ProfileImageFullscreenActivity hides them with), which a swipe shows again.
 */
public final class HideSystemBarsTask implements Runnable {
    /** The screen's flags: hide navigation, fullscreen, immersive sticky, stable layout. */
    public static final int FULLSCREEN_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public final BaseViewBindingActivity<?> activity;

    public HideSystemBarsTask(BaseViewBindingActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.getBinding().getRoot().setSystemUiVisibility(FULLSCREEN_FLAGS);
    }
}

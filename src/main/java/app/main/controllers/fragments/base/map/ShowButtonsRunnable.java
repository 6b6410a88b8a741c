package app.main.controllers.fragments.base.map;

import android.view.View;

import nl.talririx.controllers.fragments.base.map.BaseMapFragment;

/**
 * The delayed show that postShowButtons posts: the map controls fade in (unless the screen hides
 * them), the parking button steps aside while they show, and the hide timer starts.
 */
public final class ShowButtonsRunnable implements Runnable {
    public final BaseMapFragment fragment;

    public ShowButtonsRunnable(BaseMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BaseMapFragment fragment = this.fragment;
        if (fragment.hideButtons) {
            return;
        }
        View overlay = fragment.overlayView;
        if (overlay != null) {
            overlay.animate().cancel();
            overlay.setVisibility(View.VISIBLE);
            overlay.animate().alpha(1f).setListener(null).setDuration(150).start();
        }
        if (fragment.parkingButton != null) {
            fragment.parkingButton.setHidden(true);
        }
        fragment.startHideTimer();
    }
}

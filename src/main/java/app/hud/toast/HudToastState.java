package app.hud.toast;

import nl.talririx.features.hud.views.custom.HUDToastView;
import app.ui.gesture.SwipeGestureListener;

/**
 * Swipe gesture listener bound to one HUDToastView, adding only that view reference.
 */
public final class HudToastState extends SwipeGestureListener {
    public final HUDToastView toastView;

    public HudToastState(HUDToastView viewRef) {
        super();
        this.toastView = viewRef;
    }
}

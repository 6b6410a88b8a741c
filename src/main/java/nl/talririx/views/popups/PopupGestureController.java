package nl.talririx.views.popups;

/**
 * Touch state of a popup's swipe gesture: where and when the current touch started, and the edge the
 * popup came in from (its entry point: 1 from the top, 2 from the bottom). The popup view reads the
 * touch itself and tells its {@link Listener} what the gesture was.
 */
public final class PopupGestureController {
    /** A release farther than this (px) from the touch start, towards the entry edge, swipes the popup away. */
    public static final float SWIPE_AWAY_DISTANCE = 100f;

    public final int direction;
    public final Listener listener;
    public float touchStartY;
    public long touchStartTime = -1;

    public PopupGestureController(int direction, Listener listener) {
        this.direction = direction;
        this.listener = listener;
    }

    /** What a popup does with a gesture. */
    public interface Listener {
        void onDragProgress(float y);

        void onTap();

        void onSnapBack();

        void onSwipeAway();
    }
}

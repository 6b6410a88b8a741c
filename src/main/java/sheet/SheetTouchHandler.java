/*
 * Supplies the positions, thresholds and drag rule that SwipeHelper uses for swipes on a bottom
 * sheet view, and forwards each touch event to it. Distances are derived from the full display
 * height in pixels. The dismiss position is the target view's Y, captured when the handler is
 * built.
 */
package sheet;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;

import app.ui.animation.SwipeHelper;
import app.ui.animation.SwipeListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetTouchHandler implements SwipeListener {

    public final View view;
    public final Function0<Unit> onDismiss;
    public final View scrollView;

    /**
     * Read once in the constructor, so later layout changes to the view do not update it.
     */
    public final float initialY;
    public final Function0<Unit> dismissAction;

    public SheetTouchHandler(View targetView, View scrollView, Function0<Unit> onDismiss) {
        this.view = targetView;
        this.onDismiss = onDismiss;
        this.scrollView = scrollView;
        this.initialY = targetView.getY();
        this.dismissAction = onDismiss;
    }

    @Override
    public Function0<Unit> getOnDismiss() {
        return dismissAction;
    }

    @Override
    public View getTargetView() {
        return view;
    }

    @Override
    public float getCollapseY() {
        // On a display 2000 pixels tall this gives 2000 * 0.3 = 600.
        return getMaxOffset() * 0.3f;
    }

    @Override
    public float getDismissY() {
        return initialY;
    }

    @Override
    public float getFlingThreshold() {
        // On the same 2000 pixel display this gives 2000 * 3.5 = 7000.
        return getMaxOffset() * 3.5f;
    }

    @Override
    public int getMaxOffset() {
        // Uses the system display metrics, not the view's window or parent, so the offset is the
        // whole screen height.
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean isDraggable() {
        // With no scroll view the sheet always reports draggable. Otherwise this follows whether
        // the scroll view can no longer scroll toward its top.
        return scrollView != null
                ? !scrollView.canScrollVertically(-1)
                : true;
    }

    @Override
    public boolean getShouldOffsetByTranslation() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns whatever SwipeHelper decides, so SwipeHelper alone determines whether the event
        // is consumed.
        return SwipeHelper.INSTANCE.handleTouch(this, event);
    }
}

package parkingmap;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Keeps touches on the zone and licence plate sheet from falling through to the map. */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

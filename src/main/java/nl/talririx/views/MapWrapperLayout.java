package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.main.controllers.fragments.base.map.LocationStateListener;
import app.main.location.controller.LocationController;

/**
 * Holds the legacy base map (its SupportMapFragment goes in here) and sees each touch before the
 * map does: a touch shows the map controls again (locationStateListener).
 */
public class MapWrapperLayout extends FrameLayout {
    public LocationStateListener locationStateListener;
    public LocationController locationController;

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && this.locationStateListener != null) {
            this.locationStateListener.onMapTouched();
        }
        return super.dispatchTouchEvent(event);
    }
}

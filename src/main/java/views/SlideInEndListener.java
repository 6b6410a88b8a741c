package views;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;

/** The zone sheet slid in and came to rest: the map's padding follows its place. */
public final class SlideInEndListener implements DynamicAnimation.OnAnimationEndListener {
    public final View view;
    public final ParkingLocationMapFragment fragment;

    public SlideInEndListener(View view, ParkingLocationMapFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        this.fragment.updateBottomSheetPadding();
    }
}

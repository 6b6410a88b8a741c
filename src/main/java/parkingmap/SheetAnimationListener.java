package parkingmap;

import androidx.dynamicanimation.animation.DynamicAnimation;

import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;

/**
 * The zone sheet's spring came to rest. When it was lowered to change zones (show) it slides in
 * again with the new zone; otherwise it is in its final place: the map padding follows it, the
 * camera goes back to the driver unless the sheet was hidden, and the locate button is updated.
 */
public final class SheetAnimationListener implements DynamicAnimation.OnAnimationEndListener {
    public final NightmodeLinearLayout sheet;
    public final ParkingLocationMapFragment fragment;
    public final boolean show;
    public final boolean hide;

    public SheetAnimationListener(NightmodeLinearLayout sheet, ParkingLocationMapFragment fragment, boolean show, boolean hide) {
        this.sheet = sheet;
        this.fragment = fragment;
        this.show = show;
        this.hide = hide;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        ParkingLocationMapFragment fragment = this.fragment;
        if (this.show) {
            fragment.slideInView(this.sheet);
            return;
        }
        fragment.showZoneLabels = true;
        fragment.updateBottomSheetPadding();
        if (!this.hide) {
            fragment.subscribeBusRealTime();
        }
        fragment.updateLocateButton();
    }
}

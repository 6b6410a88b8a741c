/*
 * Reapplies the main view model's bottom-controls margin to the map fragment, using 0 when no
 * margin has been set, and then updates the camera padding.
 */
package app.map2;

import java.util.List;

import kotlin.Pair;

public final class ParkingUpdateRunnable implements Runnable {
    public final MapFragment init;

    public ParkingUpdateRunnable(MapFragment mapFragment) {
        this.init = mapFragment;
    }

    @Override
    public final void run() {
        List<Pair<String, Integer>> list = MapFragment.pinDrawables;
        MapFragment mapFragment = this.init;
        Integer num = (Integer) mapFragment.getMainViewModel().bottomControlsMargin.getValue();
        mapFragment.applyBottomControlsMargin(num != null ? num.intValue() : 0);
        mapFragment.updateCameraPadding();
    }
}

package clicklistener;

import android.content.Context;
import android.view.View;

import nl.talririx.features.parking.views.fragments.ParkingZoneLicensePlateBottomSheetFragment;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 17: the parking zone
 * sheet's stop button stops the running session (its fragment and context).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ViewClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 17:
                ((ParkingZoneLicensePlateBottomSheetFragment) first).stopParkingSession((Context) second);
                return;
            default:
                return;
        }
    }
}

package warningsettings;

import android.view.View;

import androidx.fragment.app.Fragment;

import nl.talririx.models.enums.SignalScreens;

/**
 * R8-merged row listener of the view-based warnings settings page (its fragment); kind picks the
 * row: 0 matrix signs, 1 maximum speed, 2 speed cams, 3 road works, 4 railway crossings. Each
 * opens the signal settings page of its screen.
 */
public final class WarningItemClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public WarningItemClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: WarningRowClickListener.openSignalPage(fragment, SignalScreens.VALMELIX); break;
            case 1: WarningRowClickListener.openSignalPage(fragment, SignalScreens.MAXIMUM_SPEED); break;
            case 2: WarningRowClickListener.openSignalPage(fragment, SignalScreens.SPEED_CAMS); break;
            case 3: WarningRowClickListener.openSignalPage(fragment, SignalScreens.ROAD_WORKS); break;
            case 4: WarningRowClickListener.openSignalPage(fragment, SignalScreens.RAILWAY_CROSSING); break;
        }
    }
}

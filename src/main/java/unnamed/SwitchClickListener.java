package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import settings.AppSettings;

/**
 * The wrong-way-driver options of the settings page with a header: the switch's new state is
 * stored as signalling on approach (index 0) or on driving the wrong way (index 1), the settings
 * the wrong-way-driver service reads.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final int index;
    public final SwitchCompat switchView;

    public SwitchClickListener(int index, SwitchCompat switchView) {
        this.index = index;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            AppSettings.signalOnApproachKey.set(switchView.getContext(), switchView.isChecked());
        } else {
            AppSettings.signalOnDrivingWrongWayKey.set(switchView.getContext(), switchView.isChecked());
        }
    }
}

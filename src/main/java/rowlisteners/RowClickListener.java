package rowlisteners;

import android.view.View;

import app.preferences2.AppPreferences;
import databinding.SettingsCitsParkingBinding;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Row clicks of the C-ITS vehicle settings (SettingsCitsParkingFragment); kind 27: the trailer row
 * flips its switch, stores it, and shows the trailer weight row only while a trailer is on.
 */
public final class RowClickListener implements View.OnClickListener {
    public final int kind;
    public final Object row;
    public final Object binding;

    public RowClickListener(int kind, Object row, Object binding) {
        this.kind = kind;
        this.row = row;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        if (kind == 27) {
            SettingsNormalLayout switchTrailer = (SettingsNormalLayout) row;
            boolean trailer = !switchTrailer.switchOnOff.isChecked();
            switchTrailer.switchOnOff.setChecked(trailer);
            AppPreferences.setBoolean(switchTrailer.getContext(), AppPreferences.VEHICLE_TRAILER, trailer);
            ((SettingsCitsParkingBinding) binding).trailerWeight.setVisibility(trailer ? View.VISIBLE : View.GONE);
        }
    }
}

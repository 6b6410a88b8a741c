package kh;

import android.view.View;
import android.widget.CompoundButton;

import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;

/**
 * R8-merged switch listener; kind picks the body. Kind 0 (the row, the page's view): the privacy
 * details' share-trip-information switch stores its state (AppSettings.shareTripInformation).
 */
public final class SwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsNormalLayout layout;
    public final View view;

    public SwitchListener(int kind, SettingsNormalLayout layout, View view) {
        this.kind = kind;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            AppSettings.shareTripInformation.putBoolean(view.getContext(), checked);
        }
    }
}

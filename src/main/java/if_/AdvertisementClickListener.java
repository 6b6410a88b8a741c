package if_;

import android.content.Context;
import android.view.View;

import nl.talririx.controllers.fragments.settings.general.advertisement.SettingsAdvertisementFragment;
import nl.talririx.views.settings.SettingsNormalLayout;
import settings.AppSettings;

/**
 * The advertisement row's click (kind 8, the only one made): flips the row's switch, stores the new
 * state in AppSettings.advertisementPreference and lets the screen's description follow it.
 */
public final class AdvertisementClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsNormalLayout layout;
    public final Context context;
    public final SettingsAdvertisementFragment fragment;

    public AdvertisementClickListener(int kind, SettingsNormalLayout layout, Context context, SettingsAdvertisementFragment fragment) {
        this.kind = kind;
        this.layout = layout;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean checked = !layout.switchOnOff.isChecked();
        layout.switchOnOff.setChecked(checked);
        AppSettings.advertisementPreference.setValue(context, checked);
        fragment.setAdvertisementText(checked);
    }
}

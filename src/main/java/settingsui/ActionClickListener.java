package settingsui;

import android.view.View;

import databinding.SettingsHomeBinding;

import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.controllers.fragments.settings.SettingsItemClickListener;

/**
 * R8-merged row listener of the settings home; kind picks the row. 0: the auto-start row opens the
 * auto-start page. 1: the vehicle row opens the vehicle page (found from the row's layout).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SettingsHomeFragment fragment;
    public final int kind;

    public ActionClickListener(SettingsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            new SettingsItemClickListener(7, fragment).onClick(view);
        } else {
            new SettingsItemClickListener(9, ((SettingsHomeBinding) fragment.getBinding()).settingsHomeVehicle).onClick(view);
        }
    }
}

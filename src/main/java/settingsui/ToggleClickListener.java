package settingsui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.controllers.fragments.settings.SettingsItemClickListener;

/**
 * R8-merged row listener of the settings home; kind picks the row. 0: the night mode row opens the
 * night mode page. 1: the static mode row opens the static mode page.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final SettingsHomeFragment fragment;
    public final int kind;

    public ToggleClickListener(SettingsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            new SettingsItemClickListener(5, fragment).onClick(view);
        } else {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_settings_home_to_static_mode, null);
        }
    }
}

package settingsui;

import android.view.View;

import databinding.SettingsHomeBinding;

import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.controllers.fragments.settings.SettingsItemClickListener;

/**
 * R8-merged row listener of the settings home; kind picks the row. 0: the sound packs row opens the
 * sound-pack page (found from the row's layout). 1: the sound channel row opens its page. 2: the map-view row
 * opens the map style page. The pages are reached through SettingsItemClickListener's actions.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final SettingsHomeFragment fragment;
    public final int kind;

    public OptionClickListener(SettingsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                new SettingsItemClickListener(0, ((SettingsHomeBinding) fragment.getBinding()).settingsHomeSoundPacks).onClick(view);
                return;
            case 1:
                new SettingsItemClickListener(4, fragment).onClick(view);
                return;
            default:
                new SettingsItemClickListener(10, fragment).onClick(view);
        }
    }
}

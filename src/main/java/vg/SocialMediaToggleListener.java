package vg;

import android.widget.CompoundButton;

import app.preferences2.AppPreferences;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsSocialMediaBlockerFragment;

/**
 * R8-merged switch listener; kind 3: the social-media blocker's switch hands a state other than the
 * stored one to the screen (setBlockerEnabled, which stores and sets the switch itself).
 */
public final class SocialMediaToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsSocialMediaBlockerFragment fragment;
    public final int kind;

    public SocialMediaToggleListener(SettingsSocialMediaBlockerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 3 && checked != AppPreferences.getBoolean(button.getContext(), AppPreferences.BLOCK_SOCIAL_MEDIA)) {
            fragment.setBlockerEnabled(checked);
        }
    }
}

package settingclick;

import android.view.View;

import app.preferences2.AppPreferences;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * R8-merged click listener; kind picks the body. Kind 7: the force-speaker row (its layout) flips
 * AppPreferences.FORCE_SPEAKER and its switch shows the stored value.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SettingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 7) {
            SettingsNormalLayout layout = (SettingsNormalLayout) target;
            boolean forceSpeaker = !AppPreferences.getBoolean(layout.getContext(), AppPreferences.FORCE_SPEAKER);
            AppPreferences.setBoolean(layout.getContext(), AppPreferences.FORCE_SPEAKER, forceSpeaker);
            layout.switchOnOff.setChecked(forceSpeaker);
        }
    }
}

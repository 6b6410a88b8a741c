/*
 * Writes a switch's checked state to the log-view setting, but only for listeners built with kind
 * 1; a listener built with any other kind ignores the change.
 */
package switches;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener; kind 1: the extra-functions page's log-view switch stores its state. */
public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public SwitchToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1) {
            // The context comes from the switch itself, so the listener holds no fragment or
            // activity reference.
            ExtraFunctionRows.store(button.getContext(), NightModePrefs.logViewEnabled, checked);
        }
    }
}

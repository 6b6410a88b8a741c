/*
 * Reacts to a switch's checked change: the view given at construction supplies the Context for
 * storing, and the kind picks what the change does.
 */
package toggles;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener; kind 2: the extra-functions page's speed-advice switch stores its state. */
public final class ViewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    public final int kind;

    public ViewCheckedListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Every kind other than 2 ignores the change.
        if (kind == 2) {
            ExtraFunctionRows.store(view.getContext(), AppSettings.speedAdviceEnabled, checked);
        }
    }
}

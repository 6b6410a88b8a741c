package settingsui;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener of the extra-functions page; kind picks the stored setting: 0 VM-Rules avoidance, 1 M3. */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object row;
    public final View view;

    /** The M3 switch (the page's view and fragment). */
    public SwitchChangeListener(View view, Object fragment) {
        this(1, fragment, view);
    }

    public SwitchChangeListener(int kind, Object row, View view) {
        this.kind = kind;
        this.row = row;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 0) {
            ExtraFunctionRows.store(view.getContext(), AppSettings.vmRulesEnabled, checked);
        } else if (kind == 1) {
            ExtraFunctionRows.store(view.getContext(), AppSettings.m3Enabled, checked);
        }
    }
}

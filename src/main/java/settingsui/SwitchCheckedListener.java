package settingsui;

import android.view.View;
import android.widget.CompoundButton;

import app.core.AppPrefs;

/**
 * R8-merged switch listener; kind picks the body. Kind 3 (the page's view): the location-issues
 * settings' alternative location provider switch stores its state (AppPrefs.useAltLocationProvider,
 * which AppLocationService follows).
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    public final int kind;

    public SwitchCheckedListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 3) {
            AppPrefs.INSTANCE.getUseAltLocationProvider().set(view.getContext(), checked);
        }
    }
}

package jh;

import android.widget.CompoundButton;

import app.main.ui.screens.settings.advanced.general.FcdSwitchListener;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * R8-merged switch listener; kind picks the body. Kind 1 (the row): the privacy details' FCD switch
 * stores its state, as the FCD settings' switch does (FcdSwitchListener).
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsNormalLayout layout;
    public final int kind;

    public CheckedChangeListener(SettingsNormalLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (kind == 1) {
            FcdSwitchListener.INSTANCE.onCheckedChanged(button, checked);
        }
    }
}

package nl.talririx.controllers.fragments.about;

import android.view.View;

import app.car.callbacks.FeatureFlags;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Row listeners of the Android Auto debug page (AboutAndroidAutoFragment), told apart by kind;
 * a tap flips the row's car switch and shows its new state: 0 the car map's zoom buttons
 * (enableMapZoomButtons).
 */
public final class RegisterViewModel implements View.OnClickListener {
    public final Object row;
    public final int kind;

    public RegisterViewModel(Object row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean enabled;
        switch (kind) {
            case 0:
                enabled = FeatureFlags.enableMapZoomButtons = !FeatureFlags.enableMapZoomButtons;
                break;
            default:
                throw new IllegalStateException("RegisterViewModel kind " + kind);
        }
        ((SettingsNormalLayout) row).switchOnOff.setChecked(enabled);
    }
}

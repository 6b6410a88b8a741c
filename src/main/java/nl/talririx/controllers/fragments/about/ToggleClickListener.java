package nl.talririx.controllers.fragments.about;

import android.view.View;

import app.car.callbacks.FeatureFlags;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Row listeners of the Android Auto debug page (AboutAndroidAutoFragment), told apart by kind;
 * a tap flips the row's car switch and shows its new state: 1 the car alerts (enableAlerts),
 * 2 the ratings on the car (enableRatings).
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final Object row;
    public final int kind;

    public ToggleClickListener(Object row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean enabled;
        switch (kind) {
            case 1:
                enabled = FeatureFlags.enableAlerts = !FeatureFlags.enableAlerts;
                break;
            case 2:
                enabled = FeatureFlags.enableRatings = !FeatureFlags.enableRatings;
                break;
            default:
                throw new IllegalStateException("ToggleClickListener kind " + kind);
        }
        ((SettingsNormalLayout) row).switchOnOff.setChecked(enabled);
    }
}

package nl.talririx.controllers.fragments.about;

import android.view.View;

import app.car.callbacks.FeatureFlags;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Row listeners of the Android Auto debug page (AboutAndroidAutoFragment), told apart by kind;
 * a tap flips the row's car switch and shows its new state: 0 the alerts that ask for a rating
 * (enableAlertsForRating).
 */
public final class CollapseClickListener implements View.OnClickListener {
    public final Object row;
    public final int kind;

    public CollapseClickListener(Object row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean enabled;
        switch (kind) {
            case 0:
                enabled = FeatureFlags.enableAlertsForRating = !FeatureFlags.enableAlertsForRating;
                break;
            default:
                throw new IllegalStateException("CollapseClickListener kind " + kind);
        }
        ((SettingsNormalLayout) row).switchOnOff.setChecked(enabled);
    }
}

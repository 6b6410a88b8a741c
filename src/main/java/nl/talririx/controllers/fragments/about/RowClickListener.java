package nl.talririx.controllers.fragments.about;

import android.view.View;

import app.car.callbacks.FeatureFlags;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * Row listeners of the Android Auto debug page (AboutAndroidAutoFragment), told apart by kind;
 * a tap flips the row's car switch and shows its new state: 1 the lane guidance's junction image
 * (enableLaneGuidanceJunctionImage).
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object row;
    public final int kind;

    public RowClickListener(Object row, int kind) {
        this.row = row;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        boolean enabled;
        switch (kind) {
            case 1:
                enabled = FeatureFlags.enableLaneGuidanceJunctionImage = !FeatureFlags.enableLaneGuidanceJunctionImage;
                break;
            default:
                throw new IllegalStateException("RowClickListener kind " + kind);
        }
        ((SettingsNormalLayout) row).switchOnOff.setChecked(enabled);
    }
}

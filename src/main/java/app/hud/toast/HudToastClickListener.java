package app.hud.toast;

import android.view.View;

import nl.talririx.features.hud.views.custom.HUDToastView;

/**
 * Has no fields, so one instance can serve any toast view.
 */
public final class HudToastClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Only reads the offset; the click has no other effect.
        float effective = HUDToastView.HIDDEN_OFFSET;
    }
}

/*
 * Handles clicks on the overlay settings screen, with the action picked by a fixed index. Indexes
 * 0 and 1 write the START_OVERLAY_HORIZONTAL preference through
 * SettingsOverlayFragment.setOverlayPreference. Index 2 flips START_OVERLAY, asks for confirmation
 * first when turning it on without permission to draw overlays, and logs an analytics event. Any
 * other index throws a NullPointerException.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.preferences2.AppPreferences;
import app.main.ui.screens.settings.advanced.general.OverlayConfirmListener;
import app.dialogs6.ConfirmationDialog;
import text.Analytics;

import nl.talririx.fmcore.data.model.StringParam;

public final class OverlayClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // 0: vertical orientation, 1: horizontal orientation, 2: overlay switch
        int index = this.index;
        // Index 0 stores false and index 1 stores true for the horizontal flag.
        if (index == 0) {
            SettingsOverlayFragment.setOverlayPreference((SettingsOverlayFragment) target, false, AppPreferences.START_OVERLAY_HORIZONTAL);
        } else if (index == 1) {
            SettingsOverlayFragment.setOverlayPreference((SettingsOverlayFragment) target, true, AppPreferences.START_OVERLAY_HORIZONTAL);
        } else if (index == 2) {
            // isEnabled is the requested new state, the opposite of the stored one: stored false
            // gives true.
            boolean isEnabled = !AppPreferences.getBoolean(((SettingsOverlayFragment) target).getContext(), AppPreferences.START_OVERLAY);

            // Enabling without the overlay permission asks the user first
            if (isEnabled && !Settings.canDrawOverlays(((SettingsOverlayFragment) target).getActivity())) {
                final int defaultId = SettingsOverlayFragment.DEFAULT_ID;
                SettingsOverlayFragment fragment = (SettingsOverlayFragment) target;
                FragmentActivity activityAnchor = fragment.getActivity();

                // Without an attached activity there is nothing to anchor the dialog to, so no
                // dialog appears and the preference stays unchanged.
                if (activityAnchor != null) {
                    ConfirmationDialog confirmationDialog = new ConfirmationDialog(activityAnchor, 
                        fragment.getString(2131951778),
                        fragment.getString(2131951777),
                        false, 
                        fragment.getString(2131951774),
                        fragment.getString(2131951668),
                        null,
                        new OverlayConfirmListener(activityAnchor, fragment),
                        null, null);
                    confirmationDialog.show();
                }
            } else {
                SettingsOverlayFragment.setOverlayPreference((SettingsOverlayFragment) target, isEnabled, AppPreferences.START_OVERLAY);
            }

            // The event is sent in both branches with the requested value. If the stored value is
            // false and the permission is missing, only the dialog is shown, yet "true" is still
            // logged.
            Analytics.trackEvent("overlay - ingeschakeld", new StringParam[]{new StringParam("value", String.valueOf(isEnabled))});
        } else {
            throw null;
        }
    }

    public OverlayClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}

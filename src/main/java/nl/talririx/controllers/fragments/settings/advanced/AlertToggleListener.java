/*
 * Each click flips the stored alert-on-exit feature flag and copies the new value into the switch
 * of the fragment's cached toggleAlertOnExit row.
 */
package nl.talririx.controllers.fragments.settings.advanced;

import android.content.Context;
import android.view.View;

import core.lib.app.AppConfig;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class AlertToggleListener implements View.OnClickListener {
    public final Context context;
    public final SettingsAdvancedFragment fragment;

    public AlertToggleListener(Context context, SettingsAdvancedFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        // The flag is read from storage rather than from the switch, so successive clicks
        // alternate true, false, true.
        boolean newState = !AppConfig.ALERT_ON_EXIT_FEATURE.isEnabled(context);
        AppConfig.ALERT_ON_EXIT_FEATURE.setEnabled(context, newState);
        ((SettingsNormalLayout) fragment.findCachedView(R.id.toggleAlertOnExit)).switchView.setChecked(newState);
    }
}

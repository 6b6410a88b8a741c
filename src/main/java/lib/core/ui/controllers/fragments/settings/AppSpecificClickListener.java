/*
 * Click handler that opens the system's notification settings screen for this app, started from
 * the given fragment.
 */
package lib.core.ui.controllers.fragments.settings;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import nl.talririx.views.settings.SettingsNormalLayout;

/** The app row of the do-not-disturb settings: opens this app's notification settings. */
public final class AppSpecificClickListener implements View.OnClickListener {
    /**
     * Read only for its context, which supplies the package name when clicked.
     */
    private final SettingsNormalLayout row;
    private final Fragment fragment;

    public AppSpecificClickListener(SettingsNormalLayout row, Fragment fragment) {
        this.row = row;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Naming the package picks which app's notification settings the system screen shows.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, row.getContext().getPackageName());
        fragment.startActivity(intent);
    }
}

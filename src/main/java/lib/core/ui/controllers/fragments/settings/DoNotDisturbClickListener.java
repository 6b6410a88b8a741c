package lib.core.ui.controllers.fragments.settings;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The do-not-disturb row of the do-not-disturb settings: opens the system's do-not-disturb access settings. */
public final class DoNotDisturbClickListener implements View.OnClickListener {
    private final Fragment fragment;

    public DoNotDisturbClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
    }
}

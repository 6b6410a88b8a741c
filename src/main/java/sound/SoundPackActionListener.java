package sound;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * R8-merged listener; kind picks the body. Kind 4 (a settings fragment): the location-issues
 * settings' alert-notification row opens the system settings of the app's alert notification
 * channel ("FMCore-Alerts"), where its importance is set.
 */
public final class SoundPackActionListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public SoundPackActionListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, view.getContext().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "FMCore-Alerts");
            fragment.startActivity(intent);
        }
    }
}

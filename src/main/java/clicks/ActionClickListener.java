package clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import jj.FragmentSettingsSocialMediaBlockerBinding;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsSocialMediaBlockerFragment;

/**
 * R8-merged row listener; kind picks the body. Kind 24 (the row's view, its fragment): the
 * location-issues settings' battery-optimization row asks the system to exempt the app from
 * battery optimizations, while it is not yet exempt. Kind 19 (the fragment, its binding): a tap on
 * the social-media blocker's row asks for the other state of its switch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 19) {
            ((SettingsSocialMediaBlockerFragment) first).setBlockerEnabled(!((FragmentSettingsSocialMediaBlockerBinding) second).socialMediaBlockerSwitch.switchView.isChecked());
        }
        if (kind == 24) {
            Context context = ((View) first).getContext();
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!powerManager.isIgnoringBatteryOptimizations(context.getPackageName())) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        }
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.TalririxOneSettingsFragment;

/**
 * The rows of the first device generation's settings screen: kind 0 opens its warning sounds, 1 the
 * device's support page (as the device settings' FAQ row does for this generation), 2 the paired
 * devices.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final TalririxOneSettingsFragment fragment;

    public SettingsClickListener(int kind, TalririxOneSettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_talririxOneSettingsFragment_to_talririxOneWarningsFragment);
                return;
            case 1:
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.url_fm_one_support))));
                return;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_talririxOneSettingsFragment_to_talririxOneManageDevicesFragment);
        }
    }
}

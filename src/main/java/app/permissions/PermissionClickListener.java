package app.permissions;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import nl.talririx.controllers.fragments.settings.advanced.general.PermissionListener;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsLocationIssuesFragment;

/**
 * R8-merged permission row listener; kind picks the body. Kind 18 (the location-issues settings,
 * its view): the "always" location row asks for background location; the answer updates the page
 * (PermissionListener).
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public PermissionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            SettingsLocationIssuesFragment fragment = (SettingsLocationIssuesFragment) first;
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                PermissionChecker.INSTANCE.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, new PermissionListener(fragment, (View) second));
            }
        }
    }
}

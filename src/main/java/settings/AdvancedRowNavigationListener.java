package settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.RowClickListener;
import nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedFragment;

/**
 * R8-merged row listener of the advanced settings page (SettingsAdvancedFragment); kind picks the
 * row. Kind 0: the location-issues row opens its page; 1: the achievements row the achievements settings; 2: the personal-data row (RowClickListener 15).
 */
public final class AdvancedRowNavigationListener implements View.OnClickListener {
    public final SettingsAdvancedFragment fragment;
    public final int kind;

    public AdvancedRowNavigationListener(SettingsAdvancedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_locationIssuesFragment, null);
        } else if (kind == 1) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_achievementsSettingsFragment, null);
        } else if (kind == 2) {
            new RowClickListener(15, fragment).onClick(view);
        }
    }
}

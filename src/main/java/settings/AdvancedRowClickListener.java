package settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.RowClickListener;
import nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedFragment;

/**
 * R8-merged row listener of the advanced settings page (SettingsAdvancedFragment); kind picks the
 * row. Kind 0: the widget row opens the widget settings; 1: the social-media blocker row its page (RowClickListener 1); 2: the parking row the parking settings.
 */
public final class AdvancedRowClickListener implements View.OnClickListener {
    public final SettingsAdvancedFragment fragment;
    public final int kind;

    public AdvancedRowClickListener(SettingsAdvancedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_widgetSettingsFragment, null);
        } else if (kind == 1) {
            new RowClickListener(1, fragment).onClick(view);
        } else if (kind == 2) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_parkingSettingsFragment, null);
        }
    }
}

package settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.RowClickListener;
import nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedFragment;

/**
 * R8-merged row listener of the advanced settings page (SettingsAdvancedFragment); kind picks the
 * row. Kind 0: the language row (RowClickListener 12); 1: the route-suggestion row opens its settings.
 */
public final class AdvancedRowToggleListener implements View.OnClickListener {
    public final SettingsAdvancedFragment fragment;
    public final int kind;

    public AdvancedRowToggleListener(SettingsAdvancedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new RowClickListener(12, fragment).onClick(view);
        } else if (kind == 1) {
            NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_routeSuggestionSettingsFragment, null);
        }
    }
}

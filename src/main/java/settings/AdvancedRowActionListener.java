package settings;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.RowClickListener;
import nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedFragment;

/**
 * R8-merged row listener of the advanced settings page (SettingsAdvancedFragment); kind picks the
 * row. Kind 0: the extra-functions row (RowClickListener 10); 1: the overlay row (13); 2: the vehicle-types row (16).
 */
public final class AdvancedRowActionListener implements View.OnClickListener {
    public final SettingsAdvancedFragment fragment;
    public final int kind;

    public AdvancedRowActionListener(SettingsAdvancedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            new RowClickListener(10, fragment).onClick(view);
        } else if (kind == 1) {
            new RowClickListener(13, fragment).onClick(view);
        } else if (kind == 2) {
            new RowClickListener(16, fragment).onClick(view);
        }
    }
}

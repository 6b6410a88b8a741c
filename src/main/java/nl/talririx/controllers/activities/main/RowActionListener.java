package nl.talririx.controllers.activities.main;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.PurchaseFocusModeAction;
import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * R8-merged row listener (kind, fragment, row). Kind 22: the settings home's focus mode row; a pro
 * user goes to the focus mode page, anyone else to the pro purchase for focus mode.
 */
public final class RowActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object row;

    public RowActionListener(int kind, Object target, Object row) {
        this.kind = kind;
        this.target = target;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 22) {
            SettingsHomeFragment fragment = (SettingsHomeFragment) target;
            if (fragment.getProStatusViewModel().billing.isPro(view.getContext())) {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_settings_home_to_focus_mode, null);
            } else {
                new PurchaseFocusModeAction((SettingsNormalLayout) row).invoke();
            }
        }
    }
}

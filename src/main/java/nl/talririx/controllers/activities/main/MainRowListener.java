package nl.talririx.controllers.activities.main;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import databinding.FragmentSettingsAdvancedBinding;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedFragment;
import nl.talririx.features.pro.purchase.ProPurchaseActivity;
import settings.AppSettings;

/**
 * R8-merged row listener; kind picks the body. Kind 23 (context, the advanced settings' binding):
 * flips the exit alert (AppSettings.alertOnExit) and shows it on the row's switch. Kind 24 (the
 * advanced settings page, context): the contacts row opens the contacts settings while the row is
 * unlocked (pro), else the pro purchase.
 */
public final class MainRowListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MainRowListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 23) {
            Context context = (Context) first;
            boolean enabled = !AppSettings.alertOnExit.isEnabled(context);
            AppSettings.alertOnExit.setEnabled(context, enabled);
            ((FragmentSettingsAdvancedBinding) second).toggleAlertOnExit.switchOnOff.setChecked(enabled);
        } else if (kind == 24) {
            SettingsAdvancedFragment fragment = (SettingsAdvancedFragment) first;
            Context context = (Context) second;
            if (fragment.getViewModel().calendarSupport.isAvailable(context)) {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_contactsSettingsFragment, null);
            } else {
                ProPurchaseActivity.Launcher.start(context, "settingsContacts");
            }
        }
    }
}

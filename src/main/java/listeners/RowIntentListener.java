package listeners;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.SettingsAdvancedFragment;
import nl.talririx.features.pro.purchase.ProPurchaseActivity;

/**
 * R8-merged row listener; kind picks the body. Kind 21 (the advanced settings page, context): the
 * calendar row opens the calendar settings while navigating to the calendar is unlocked, else the
 * pro purchase.
 */
public final class RowIntentListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public RowIntentListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 21) {
            SettingsAdvancedFragment fragment = (SettingsAdvancedFragment) first;
            Context context = (Context) second;
            if (fragment.getViewModel().isNavigateToCalendarUnlocked(context)) {
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentSettingsAdvanced_to_calendarSettingsFragment, null);
            } else {
                ProPurchaseActivity.Launcher.start(context, "settingsCalendar");
            }
        }
    }
}

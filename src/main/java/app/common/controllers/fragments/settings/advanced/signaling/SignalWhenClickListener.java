/*
 * A click on the "when" row asks the fragment's NavController to open the "when" page, passing the
 * maximum-speed screen as its argument so that page works on that signal.
 */
package app.common.controllers.fragments.settings.advanced.signaling;

import android.content.Context;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.advanced.signaling.SettingsSignalMaximumSpeedFragment;
import nl.talririx.controllers.fragments.settings.advanced.signaling.SignalScreenArgs;
import nl.talririx.models.enums.SignalScreens;

/** The maximum-speed signal page's "when" row: goes on to the "when" page of the maximum-speed signal. */
public final class SignalWhenClickListener implements View.OnClickListener {
    public final SettingsSignalMaximumSpeedFragment fragment;
    public final Context context;

    public SignalWhenClickListener(SettingsSignalMaximumSpeedFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The bundle carries SignalScreens.MAXIMUM_SPEED through SignalScreenArgs, and the action
        // id names the graph's route from this page to the "when" page.
        NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_fragmentMaximunSpeed_to_whenFragment, new SignalScreenArgs(SignalScreens.MAXIMUM_SPEED).toBundle());
    }
}

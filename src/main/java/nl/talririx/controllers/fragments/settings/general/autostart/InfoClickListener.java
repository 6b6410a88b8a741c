/*
 * Sends each click to one of three navigation actions, chosen by the index set at construction.
 * The fragment is cast to SettingsAutostartFragment to find its navigation controller.
 */
package nl.talririx.controllers.fragments.settings.general.autostart;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.util.NavControllerKt;

import merged.extensions.fragment.lifecycle.navigation.NavigationUtils;

public final class InfoClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int index;

    public InfoClickListener(int index, Object fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            // Each branch wraps a fixed action id in an ActionOnlyNavDirections, which carries no
            // arguments, and passes it to navigateSafely. An index outside 0 to 2 reaches throw
            // null and raises a NullPointerException.
            NavControllerKt.navigateSafely(NavigationUtils.findNavController((SettingsAutostartFragment) this.fragment), new ActionOnlyNavDirections(2131362095));
        } else if (i == 1) {
            NavControllerKt.navigateSafely(NavigationUtils.findNavController((SettingsAutostartFragment) this.fragment), new ActionOnlyNavDirections(2131362094));
        } else if (i == 2) {
            NavControllerKt.navigateSafely(NavigationUtils.findNavController((SettingsAutostartFragment) this.fragment), new ActionOnlyNavDirections(2131362096));
        } else {
            throw null;
        }
    }
}

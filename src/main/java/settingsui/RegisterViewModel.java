package settingsui;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import nl.talririx.controllers.fragments.settings.SettingsHomeFragment;

/**
 * The settings home's destination listener (registered while the page is resumed): the host's
 * title follows the destination the settings go to, and shows the home's own title when a
 * destination has no label.
 */
public final class RegisterViewModel implements NavController.OnDestinationChangedListener {
    public final SettingsHomeFragment fragment;
    public final int kind;

    public RegisterViewModel(SettingsHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            CharSequence label = destination.getLabel();
            activity.setTitle(label != null ? label : fragment.getPageTitle());
        }
    }
}

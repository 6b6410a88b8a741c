/*
 * One click listener class serves eleven settings rows: the position chosen at construction picks
 * the navigation action, and the target is cast to whatever that case expects. Positions 0, 3, 8
 * and 9 expect a SettingsNormalLayout and find the NavController from that view. Positions 1, 2,
 * 4, 5, 6, 7 and 10 expect a SettingsHomeFragment and find it through NavHostFragment. Each case
 * navigates through NavControllerKt.navigateSafely with an action-only direction that carries no
 * arguments.
 */
package nl.talririx.controllers.fragments.settings;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.Navigation;

import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

import androidx.navigation.fragment.NavHostFragment;

public final class SettingsItemClickListener implements View.OnClickListener {
    /**
     * Must be 0 to 10; it also decides which type target must have.
     */
    public final int position;
    /**
     * Typed as Object because its real type depends on position; a mismatch fails with
     * ClassCastException only when the row is clicked.
     */
    public final Object target;

    public SettingsItemClickListener(int position, Object target) {
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Example: position 3 with a SettingsNormalLayout target finds that view's NavController
        // and follows R.id.toParkingSettings.
        switch (this.position) {
            case 0:
                NavControllerKt.navigateSafely(Navigation.findNavController((SettingsNormalLayout) this.target), new ActionOnlyNavDirections(R.id.toSoundpacks));
                return;
            case 1:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.toAdvanced));
                return;
            case 2:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.jumpToATS));
                return;
            case 3:
                NavControllerKt.navigateSafely(Navigation.findNavController((SettingsNormalLayout) this.target), new ActionOnlyNavDirections(R.id.toParkingSettings));
                return;
            case 4:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.toSoundChannel));
                return;
            case 5:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.toNightMode));
                return;
            case 6:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.toAchievements));
                return;
            case 7:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.toAutoStart));
                return;
            case 8:
                NavControllerKt.navigateSafely(Navigation.findNavController((SettingsNormalLayout) this.target), new ActionOnlyNavDirections(R.id.toCalendars));
                return;
            case 9:
                NavControllerKt.navigateSafely(Navigation.findNavController((SettingsNormalLayout) this.target), new ActionOnlyNavDirections(R.id.toVehicle));
                return;
            case 10:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((SettingsHomeFragment) this.target), new ActionOnlyNavDirections(R.id.toMapStyle));
                return;
            default:
                throw null;
        }
    }
}

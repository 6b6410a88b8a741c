/*
 * Holds the fragment and its Hilt context wrapper. On dismiss it passes that wrapper to the
 * fragment's updateViews and ignores the dialog argument.
 */
package settingsbase;

import android.content.DialogInterface;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nl.talririx.controllers.fragments.settings.general.vehicle.SettingsMyVehicleFragment;

/** The my-vehicle settings' map-icon dialog closed: the page's rows show the stored choice again. */
public final class RegisterViewModel implements DialogInterface.OnDismissListener {
    public final SettingsMyVehicleFragment fragment;
    public final ViewComponentManager.FragmentContextWrapper context;

    public RegisterViewModel(SettingsMyVehicleFragment fragment, ViewComponentManager.FragmentContextWrapper context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether or not a choice was made, so the rows reread the stored
        // value either way.
        fragment.updateViews(context);
    }
}

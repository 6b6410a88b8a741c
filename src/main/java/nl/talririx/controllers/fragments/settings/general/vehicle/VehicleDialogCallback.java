package nl.talririx.controllers.fragments.settings.general.vehicle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.models.enums.UserPin;
import prefs.NightModePrefs;

/** The map icon (user pin) chosen in the my-vehicle settings' dialog, stored by name (as the page and the pro home screen read it). */
public final class VehicleDialogCallback implements Function1<UserPin, Unit> {
    public final SettingsMyVehicleFragment fragment;

    public VehicleDialogCallback(SettingsMyVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(UserPin pin) {
        NightModePrefs.userPin.putString(fragment.requireContext(), pin.name());
        return Unit.INSTANCE;
    }
}

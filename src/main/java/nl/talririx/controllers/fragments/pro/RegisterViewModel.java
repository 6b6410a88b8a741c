package nl.talririx.controllers.fragments.pro;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.fmcore.models.enums.UserPin;
import prefs.NightModePrefs;

/** The vehicle (user pin) chosen in the pro onboarding, stored by name (as the pro home screen reads it). */
public final class RegisterViewModel implements Function1<UserPin, Unit> {
    public final ProOnboardingVehicleFragment fragment;

    public RegisterViewModel(ProOnboardingVehicleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(UserPin pin) {
        NightModePrefs.userPin.putString(fragment.requireContext(), pin.name());
        return Unit.INSTANCE;
    }
}

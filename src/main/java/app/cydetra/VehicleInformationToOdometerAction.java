/*
 * Navigation action from the vehicle-information onboarding screen to the odometer screen. It
 * always carries skippedAddVehicle set to false.
 */
package app.cydetra;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import nl.talririx.R;

public final class VehicleInformationToOdometerAction implements NavDirections {
  /**
   * Resource id of the navigation action; both constructors set it to the same constant.
   */
  public final int actionId;

  public VehicleInformationToOdometerAction() {
    this(0);
  }

  // The argument is ignored; skippedAddVehicle is always false for this action
  public VehicleInformationToOdometerAction(int i) {
    actionId = R.id.action_talveRaOnboardingVehicleInformationFragment_to_talveRaOnboardingOdometerFragment;
  }

  @Override
  public final boolean equals(Object object) {
    // Any two instances are equal, as they hold the same action id and the same fixed argument.
    if (this == object) {
      return true;
    }
    if (!(object instanceof VehicleInformationToOdometerAction)) {
      return false;
    }
    return true;
  }

  @Override
  public final int getActionId() {
    return actionId;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // A new Bundle is built on each call rather than one being shared.
    bundle.putBoolean("skippedAddVehicle", false);
    return bundle;
  }

  @Override
  public final int hashCode() {
    return Boolean.hashCode(false);
  }

  @Override
  public final String toString() {
    return "ActionTalveRaOnboardingVehicleInformationFragmentToTalveRaOnboardingOdometerFragment(skippedAddVehicle=false)";
  }
}

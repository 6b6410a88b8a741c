/*
 * Navigation action from the odometer onboarding screen to the overview screen. Its one argument
 * says whether the add-vehicle step was skipped.
 */
package app.cydetra;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import nl.talririx.R;

public final class OdometerToOverviewAction implements NavDirections {
  public final boolean skippedAddVehicle;
  public final int actionId;

  /**
   * The no-argument form defaults skippedAddVehicle to false.
   */
  public OdometerToOverviewAction() {
    this(false);
  }

  public OdometerToOverviewAction(boolean skippedAddVehicle) {
    this.skippedAddVehicle = skippedAddVehicle;
    actionId = R.id.action_talveRaOnboardingOdometerFragment_to_talveRaOnboardingOverviewFragment;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof OdometerToOverviewAction)) {
      return false;
    }
    // Only the flag is compared, because actionId is the same constant in every instance.
    OdometerToOverviewAction that = (OdometerToOverviewAction) object;
    return skippedAddVehicle == that.skippedAddVehicle;
  }

  @Override
  public final int getActionId() {
    return actionId;
  }

  @Override
  public final Bundle getArguments() {
    Bundle bundle = new Bundle();
    // Uses the same bundle key that the other two onboarding actions fill with false.
    bundle.putBoolean("skippedAddVehicle", skippedAddVehicle);
    return bundle;
  }

  @Override
  public final int hashCode() {
    // Hashes only the flag, matching equals.
    return Boolean.hashCode(skippedAddVehicle);
  }

  @Override
  public final String toString() {
    return "ActionTalveRaOnboardingOdometerFragmentToTalveRaOnboardingOverviewFragment(skippedAddVehicle="
        + skippedAddVehicle + ")";
  }
}

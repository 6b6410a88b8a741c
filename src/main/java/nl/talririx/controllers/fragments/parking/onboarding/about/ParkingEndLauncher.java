/*
 * Opens the parking end screen, passing the captured flag under the extra key "isParking", and
 * then finishes the activity that hosts the onboarding fragment.
 */
package nl.talririx.controllers.fragments.parking.onboarding.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import nl.talririx.features.parking.views.activities.ParkingEndActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ParkingEndLauncher extends Lambda implements Function0 {
  public final Context $context;
  public final boolean $isParking;

  public final ParkingOnboardingViewPagerFragment this$0;

  public ParkingEndLauncher(Context context, boolean isParking, ParkingOnboardingViewPagerFragment parkingOnboardingViewPagerFragment) {
    super(0);
    this.$context = context;
    this.$isParking = isParking;
    this.this$0 = parkingOnboardingViewPagerFragment;
  }

  @Override
  public final Object invoke() {
    $context.startActivity(new Intent($context, ParkingEndActivity.class).putExtra("isParking", $isParking));
    // The new activity is started before the host is finished. finish is skipped when the fragment
    // is no longer attached and getActivity returns null.
    Activity activity = this.this$0.getActivity();

    if (activity != null) {
      activity.finish();
    }
    // Unit is returned because Function0 must yield a value.
    return Unit.INSTANCE;
  }
}

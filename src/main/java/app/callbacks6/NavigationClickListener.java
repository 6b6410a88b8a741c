/*
 * Carries out one navigation or state change per click, picked by actionType: it runs a toolbar
 * action, marks a trip as private, closes a date range picker, leaves onboarding for the trip
 * logging main screen, leaves the device pairing review, or routes a HUD menu to home. Each branch
 * casts the single stored target to the type its actionType implies.
 */
package app.callbacks6;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingReviewFragment;
import nl.talririx.features.talvera.main.AddTripDetailsActivity;
import nl.talririx.features.talvera.main.TalveRaMainActivity;
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingOverviewFragment;
import nl.talririx.managers.ble.BleDeviceType;
import nl.talririx.triphistory.domain.model.FMTrip;
import nl.talririx.views.ToolbarActionView;

import app.hud.destinations.HudMenuSheet;
import app.lambdas.NavActionLambda;
import app.ble.pairing.ReviewToReportsDirections;
import app.dallario.TalveRaExportFragment;
import app.cydetra.TalveRaOnboardingViewModel;
import app.util.NavControllerKt;

/**
 * Target type depends on actionType: 0 ToolbarActionView, 1 AddTripDetailsActivity, 2
 * TalveRaExportFragment, 3 TalveRaOnboardingOverviewFragment, 4
 * TalririxDevicePairingReviewFragment, any other value HudMenuSheet.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    public NavigationClickListener(Object target, int actionType) {
        this.target = target;
        this.actionType = actionType;
    }

    @Override
    public final void onClick(View view) {

        // actual click target
        Object targ = this.target;

        switch (this.actionType) {

            case 0: {
                ToolbarActionView toolbarActionView = (ToolbarActionView)targ;
                // The action is a nullable Kotlin lambda, so a toolbar view without one ignores
                // the click.
                kotlin.jvm.functions.Function0<kotlin.Unit> lambda = toolbarActionView.action;
                if (lambda != null) {
                    lambda.invoke();
                }

                break;
            }
            case 1: {
                AddTripDetailsActivity addTripDetailsActivity = (AddTripDetailsActivity)targ;
                // Only the trip type changes here; this branch returns instead of breaking, which
                // has the same effect because nothing follows the switch.
                addTripDetailsActivity.getViewModel().tripType.setValue(FMTrip.Type.PRIVATE);
                return;
            }
            case 2: {
                TalveRaExportFragment talveRaExportFragment = (TalveRaExportFragment)targ;
                talveRaExportFragment.dateRangePicker.dismiss();
                break;
            }
            case 3: {
                TalveRaOnboardingOverviewFragment talveRaOnboardingOverviewFragment = (TalveRaOnboardingOverviewFragment)targ;

                // The main activity is started first, then vehicle information is saved and the
                // hosting activity is finished, so the onboarding screen does not stay on the back
                // stack.
                Intent intent = new Intent(talveRaOnboardingOverviewFragment.requireContext(), TalveRaMainActivity.class);
                intent.putExtra("trip_logging_main_first_open", true);
                talveRaOnboardingOverviewFragment.startActivity(intent);

                TalveRaOnboardingViewModel talveraOnboardingViewModel = (TalveRaOnboardingViewModel)talveRaOnboardingOverviewFragment.getViewModel();

                talveraOnboardingViewModel.saveVehicleInformation();
                Activity fragmentActivity = talveRaOnboardingOverviewFragment.getActivity();
                // getActivity is null when the fragment is detached; in that case only the start
                // and the save happen.
                if(fragmentActivity != null) {
                    fragmentActivity.finish();
                }

                return;
            }
            case 4: {
                TalririxDevicePairingReviewFragment talririxDevicePairingReviewFragment = (TalririxDevicePairingReviewFragment)this.target;
                // Only FM_TWO devices go on to the reports screen, with their device type carried
                // in the directions; any other type ends pairing by finishing the host activity.
                if (talririxDevicePairingReviewFragment.getArgs().deviceType == BleDeviceType.FM_TWO) {

                    NavController navController = FragmentKt.findNavController(talririxDevicePairingReviewFragment);
                    BleDeviceType deviceType2 = talririxDevicePairingReviewFragment.getArgs().deviceType;
                    ReviewToReportsDirections reviewDirections = new ReviewToReportsDirections(deviceType2);
                    NavControllerKt.navigateSafelyWithDirections(navController, reviewDirections);
                } else {
                    Activity activity = talririxDevicePairingReviewFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            }
            default: {
                HudMenuSheet hudMenuSheet = (HudMenuSheet)this.target;
                // The route is requested before logging, and both use the sheet's own stored home
                // destination.
                hudMenuSheet.calculateRoute(hudMenuSheet.homeDestination);

                hudMenuSheet.logRouteStart("home");
                break;
            }
        }
    }
}

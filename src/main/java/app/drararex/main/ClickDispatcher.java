/*
 * Dispatches clicks for five unrelated targets by kind: 0 sets the trip details view model's trip
 * type to business, 1 saves the onboarding vehicle form and navigates to the odometer step, 2
 * forwards to the what's-new dialog's close handler, 3 routes the HUD sheet to its work
 * destination, and any other value cancels the battery warning dialog. Each case casts target to
 * its own type, so a mismatched kind and target throws ClassCastException.
 */
package app.drararex.main;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import app.dialogs6.BatteryWarningDialog;
import app.hud.destinations.HudMenuSheet;
import app.cydetra.VehicleInformationToOdometerAction;
import app.util.NavControllerKt;

import nl.talririx.features.talvera.main.AddTripDetailsActivity;
import nl.talririx.features.talvera.onboarding.TalveRaOnboardingVehicleInformationFragment;
import nl.talririx.triphistory.domain.model.FMTrip;
import nl.talririx.whatsnew.controllers.WhatsNewDialog;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public ClickDispatcher(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ((AddTripDetailsActivity) this.target).getViewModel().tripType.setValue(FMTrip.Type.BUSINESS);
                return;
            case 1:
                TalveRaOnboardingVehicleInformationFragment fragment = (TalveRaOnboardingVehicleInformationFragment) this.target;
                // The form input is saved before navigating, so the values are stored while the
                // fragment is still current.
                fragment.saveFormInput();
                NavControllerKt.navigateSafelyWithDirections(FragmentKt.findNavController(fragment), new VehicleInformationToOdometerAction(0));
                return;
            case 2:
                WhatsNewDialog.onCloseClicked((WhatsNewDialog) this.target, it);
                return;
            case 3:
                HudMenuSheet sheet = (HudMenuSheet) this.target;
                // The route uses the sheet's stored work destination, and the start is then logged
                // under the label work.
                sheet.calculateRoute(sheet.workDestination);
                sheet.logRouteStart("work");
                return;
            default:
                ((BatteryWarningDialog) this.target).cancel();
                return;
        }
    }
}

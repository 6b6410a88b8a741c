package actions;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import bindings.AccountEditProfileHeaderBinding;
import bindings.FragmentParkingAddLicensePlateBinding;
import bindings.LoginPasswordBinding;

import licenseplate.LicensePlateViewModel;

import nl.talririx.R;
import nl.talririx.controllers.fragments.parking.general.ParkingAddLicensePlateFragment;
import nl.talririx.controllers.fragments.about.AboutInstagramClickListener;
import nl.talririx.controllers.fragments.settings.general.vehicle.SettingsMyVehicleFragment;

import pickers.VehiclePickerDialog;

/**
 * Click listeners of the account and log-in screens in one class; kind chooses the action.
 * 13: the about screen's Instagram row opens the handle (AboutInstagramClickListener's body);
 * 14: the edit-profile header's text does what a tap on the profile photo does;
 * 16: the password step's "forgot password" opens the reset step with the e-mail typed so far.
 * 17: the legacy parking add-plate button adds the typed plate for the chosen country (the screen's
 * LicensePlateViewModel checks and sends it);
 * 22: the my-vehicle settings' map icon row opens the page's map-icon dialog (none while the page
 * has no activity).
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ElbeNiaActionListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 13:
                new AboutInstagramClickListener(0, first, second).onClick(view);
                return;
            case 14:
                ((AccountEditProfileHeaderBinding) second).frameLayout.performClick();
                return;
            case 16: {
                LoginPasswordBinding binding = (LoginPasswordBinding) first;
                Bundle args = new Bundle();
                args.putString("email", binding.emailInput.getInputText());
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) second), R.id.action_passwordFragment_to_forgotPasswordFragment, args);
                return;
            }
            case 17: {
                FragmentParkingAddLicensePlateBinding binding = (FragmentParkingAddLicensePlateBinding) first;
                ParkingAddLicensePlateFragment fragment = (ParkingAddLicensePlateFragment) second;
                ((LicensePlateViewModel) fragment.viewModel.getValue()).addLicensePlate(view.getContext(),
                        binding.licensePlateContainer.getText(), fragment.inputType);
                return;
            }
            case 22: {
                VehiclePickerDialog dialog = (VehiclePickerDialog) ((SettingsMyVehicleFragment) second).vehicleDialog$delegate.getValue();
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            default:
                return;
        }
    }
}

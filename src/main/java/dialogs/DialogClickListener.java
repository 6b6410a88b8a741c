package dialogs;

import android.view.View;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;
import nl.talririx.fmcore.data.enums.Gender;
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingSelectPaymentFragment;
import nl.talririx.controllers.fragments.parking.payment.ParkingPaymentViewModel;

/**
 * Click listeners of the account and log-in screens in one class; kind chooses the action.
 * 9: the edit-profile screen's "female" button is selected and saved;
 * 13: the profile step's "female" option is chosen and saved;
 * 14: the "check your mail" screen's close button closes the log-in screen;
 * 15: the licence-plate overview's add button opens the country step of adding a plate (as the
 * overview's Kotlin copy does);
 * 18: the register payment step's KPN choice asks to enable KPN pay (ParkingPaymentViewModel);
 * 19: the SEPA payment screen's "change payment method" opens the payment-method picker.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((AccountEditProfileFragment) target).updateGenderSelection(Gender.FEMALE, true);
                return;
            case 13:
                ((CompleteProfileGenderFragment) target).updateGender(Gender.FEMALE, true);
                return;
            case 14:
                ((Fragment) target).requireActivity().finish();
                return;
            case 15:
                NavHostFragment.findNavController((Fragment) target).navigate(R.id.action_licensePlateSelectCountryFragment, new Bundle(), null);
                return;
            case 18:
                ((ParkingPaymentViewModel) ((ParkingOnboardingSelectPaymentFragment) target).paymentViewModel$delegate.getValue()).enableKpnPay();
                return;
            case 19:
                NavHostFragment.findNavController((Fragment) target).navigate(R.id.parkingPaymentFragment);
                return;
            default:
                return;
        }
    }
}

package listeners;

import android.app.Dialog;

import nl.talririx.controllers.fragments.pro.ProOnboardingIconFragment;
import nl.talririx.controllers.fragments.pro.ProOnboardingVehicleFragment;

import android.view.View;
import app.lib.common.billing.store.BillingManager;
import app.lib.ui.dialogs.elbenia.PurchaseCallback;
import nl.talririx.controllers.dialogs.elbenia.ElbeNiaBuyDialog;
import nl.talririx.controllers.dialogs.elbenia.ElbeNiaDownloadCompletedDialog;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.controllers.fragments.account.AccountEditProfileFragment;
import nl.talririx.controllers.fragments.completeprofile.CompleteProfileGenderFragment;
import nl.talririx.fmcore.data.enums.Gender;
import nl.talririx.views.CountryPickerView;
import onboardingpayment.ParkingOnboardingPaymentSepaArgs;
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingPaymentSepaFragment;
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingSelectPaymentFragment;
import nl.talririx.controllers.fragments.parking.onboarding.register.payment.ParkingOnboardingSelectPaymentFragment$OpenCreditCardWebsite;

/**
 * Click listeners of the register and profile-completion steps in one class; kind chooses the
 * action:
 * 8: the edit-profile screen's "male" button is selected and saved;
 * 9: an edit-profile row's cancel icon clears the typed text;
 * 12: the gender step's "male" option is chosen and saved;
 * 13: the name step's "later" skips to the gender step;
 * 19: the country picker's button opens the list, or folds it away when open;
 * 24, 25: the pro onboarding's app icon and vehicle steps show their choice;
 * 21: the register SEPA step's "next" goes on (opened to change the payment method it
 * closes the register screen, otherwise the licence plate step follows);
 * 22: the register payment step's credit card choice opens the parking website's credit-card page;
 * 1, 26: the fleet welcome screen's close button and "later" after registering close the screen.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((AccountEditProfileFragment) target).updateGenderSelection(Gender.MALE, true);
                return;
            case 9:
                ((EditText) target).setText("");
                return;
            case 12:
                ((CompleteProfileGenderFragment) target).updateGender(Gender.MALE, true);
                return;
            case 13:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController((Fragment) target), R.id.action_completeProfileNameFragment_to_completeProfileGenderFragment, null);
                return;
            case 19: {
                CountryPickerView picker = (CountryPickerView) target;
                if (picker.expanded) {
                    picker.showCollapsedFab();
                } else {
                    picker.showExpandedFab(false);
                }
                return;
            }
            case 24: {
                Dialog dialog = (Dialog) ((ProOnboardingIconFragment) target).dialog.getValue();
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 25: {
                Dialog dialog = (Dialog) ((ProOnboardingVehicleFragment) target).dialog.getValue();
                if (dialog != null) {
                    dialog.show();
                }
                return;
            }
            case 21: {
                ParkingOnboardingPaymentSepaFragment fragment = (ParkingOnboardingPaymentSepaFragment) target;
                if (((ParkingOnboardingPaymentSepaArgs) fragment.navArgs.getValue()).getGoToPaymentMethod()) {
                    fragment.requireActivity().finish();
                } else {
                    NavHostFragment.findNavController(fragment).navigate(R.id.parkingLicensePlate);
                }
                return;
            }
            case 22:
                new ParkingOnboardingSelectPaymentFragment$OpenCreditCardWebsite((ParkingOnboardingSelectPaymentFragment) target).invoke();
                return;
            case 1:
            case 26:
                ((Fragment) target).requireActivity().finish();
                return;
            case 2: {
                ElbeNiaBuyDialog dialog = (ElbeNiaBuyDialog) target;
                BillingManager.instance.startPurchase(dialog.getActivity(), dialog.getArgs().elbeNia.getIapIdentifier(), new PurchaseCallback(dialog));
                return;
            }
            case 3:
                ((ElbeNiaDownloadCompletedDialog) target).closeTimer.cancel();
                ((ElbeNiaDownloadCompletedDialog) target).dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}

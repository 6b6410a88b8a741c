/*
 * Handles the outcome of account registration for parking activation. It always clears the
 * verifying flag first. For a signed-in result, it maps the account to an EmailState and branches
 * on it. Depending on the branch, it shows an email confirmation dialog, sets an UnknownException
 * error, or navigates to a phone-number step. For the last branch, it marks parking enabled and
 * picks the next activation step. That step depends on the payment-method flow and the
 * license-plate UI state read at the moment of the call.
 */
package parking.ui;

import android.content.Context;

import androidx.navigation.NavHostController;

import kotlin.NoWhenBranchMatchedException;

import app.account.callbacks.AccountChangeListener;
import app.callbacks5.DeferredAction2;
import app.callbacks5.DispatchAction;
import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.util.ContextExtensionsKt;
import app.util.NavControllerKt;

import nl.talririx.R;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.models.enums.EmailState;
import nl.talririx.parking.domain.model.Parking4411Error;
import nl.talririx.parking.domain.navigation.ParkingSubDestinations;

public final class ParkingActivationCallback implements AccountChangeListener {
    public final ConfirmationDialogViewModel bottomSheet;
    public final Context context;
    public final Activate4411ViewModel parkingManager;
    public final PaymentMethod4411ViewModel parkingState;
    public final LicensePlate4411ViewModel plateState;
    public final NavHostController navController;

    public ParkingActivationCallback(Activate4411ViewModel parkingManager, Context context, ConfirmationDialogViewModel confirmationDialogViewModel, PaymentMethod4411ViewModel parkingState, NavHostController navController, LicensePlate4411ViewModel plateState) {
        this.parkingManager = parkingManager;
        this.context = context;
        this.bottomSheet = confirmationDialogViewModel;
        this.parkingState = parkingState;
        this.navController = navController;
        this.plateState = plateState;
    }

    @Override
    public final void onAccountChanged(boolean signedIn, UserAccountFM userAccountFM) {
        // This runs on every call before any branching, so the verifying state is cleared even for
        // a signed-out result.
        this.parkingManager.setVerifying(false);
        Activate4411ViewModel parkingManager = this.parkingManager;
        // When signedIn is false nothing else happens: no error is set and no navigation occurs.
        if (signedIn) {
            EmailState emailState = Activate4411ViewModel.toEmailState(userAccountFM);
            // cases follow the declaration order of EmailState
            switch (emailState.ordinal()) {
                case 2:
                    // The email is read from the context at this moment and used both in the
                    // dialog text and in the DeferredAction2.
                    String currentEmail = Activate4411ViewModel.currentEmail(this.context);
                    final Context context = this.context;
                    final ConfirmationDialogViewModel confirmationDialogViewModel = this.bottomSheet;
                    // The dialog gets a title, a description with the email, an email icon, a
                    // confirm label and a close label. It also receives false, a DispatchAction
                    // over the dialog model with 10, and a DeferredAction2 with 3.
                    confirmationDialogViewModel.showDialog(ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_title), ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_description, currentEmail), Integer.valueOf(R.drawable.ic_email_circle), ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_button), ContextExtensionsKt.getWrappedContext(context).getString(R.string.close), false, (kotlin.jvm.functions.Function0) new DispatchAction(confirmationDialogViewModel, 10), (kotlin.jvm.functions.Function0) new DeferredAction2(parkingManager, context, confirmationDialogViewModel, currentEmail, 3));
                    break;
                case 0:
                case 1:
                    // Ordinals 0 and 1 share this branch: an error is recorded and no navigation
                    // happens.
                    parkingManager.setError(Parking4411Error.UnknownException.INSTANCE);
                    break;
                case 3:
                    NavControllerKt.navigateToRoute(this.navController, ParkingSubDestinations.ActivatePhoneNumber.INSTANCE);
                    break;
                case 4:
                    // A null account skips the flag but still falls through to the navigation
                    // choice below.
                    if (userAccountFM != null) {
                        userAccountFM.setParkingEnabled(true);
                    }
                    // The checks run in this order: missing payment method first, then an empty
                    // plate list. Example: a payment method is set and there are zero plates, so
                    // the result is ActivateAddLicensePlate. With a payment method and at least
                    // one plate, the result is ActivateComplete.
                    if (this.parkingState.paymentMethodTypeFlow.getValue() == null) {
                        NavControllerKt.navigateToRoute(this.navController, ParkingSubDestinations.ActivatePaymentMethod.INSTANCE);
                    } else if (((LicensePlate4411ViewModel.LicensePlate4411UiState) this.plateState.getUiStateFlow().getValue()).licensePlates.isEmpty()) {
                        NavControllerKt.navigateToRoute(this.navController, ParkingSubDestinations.ActivateAddLicensePlate.INSTANCE);
                    } else {
                        NavControllerKt.navigateToRoute(this.navController, ParkingSubDestinations.ActivateComplete.INSTANCE);
                    }
                    break;
                default:
                    // Reached only if toEmailState returns an EmailState whose ordinal is above 4.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}

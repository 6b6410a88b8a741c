/*
 * Turns the result of an account refresh into the next activation step. A signed-out result does
 * nothing beyond clearing the flag. A signed-in result is mapped to an EmailState, and its ordinal
 * decides the outcome: a dialog asking to confirm the email, a move to a later destination, or an
 * error recorded on the activation view model.
 */
package norsavex;

import android.content.Context;

import androidx.navigation.NavHostController;

import app.account.callbacks.AccountChangeListener;

import app.dialogs5.ConfirmationDialogViewModel;

import kotlin.NoWhenBranchMatchedException;

import app.callbacks5.NorsavexDestination;

import nl.talririx.R;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.models.enums.EmailState;
import nl.talririx.parking.domain.model.Parking4411Error;

import app.util.ContextExtensionsKt;
import app.util.NavControllerKt;

import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;

/**
 * Reacts to an account refresh during norsavex activation. It clears the verifying flag, then
 * routes by the account's email state.
 */
public final class EmailStateHandler implements AccountChangeListener {

    public final Activate4411ViewModel viewModel;
    public final Context context;
    public final ConfirmationDialogViewModel dialogHost;
    /**
     * Holds the payment method view model. Only its paymentMethodState is read, to pick the next
     * route.
     */
    public final PaymentMethod4411ViewModel screenState;
    public final NavHostController navController;
    /**
     * Holds the licence plate view model. Only the plate list in its UI state is read.
     */
    public final LicensePlate4411ViewModel norsavexState;

    public EmailStateHandler(Activate4411ViewModel activate4411ViewModel, Context context, ConfirmationDialogViewModel confirmationDialogViewModel, PaymentMethod4411ViewModel paymentMethod4411ViewModel, NavHostController navHostController, LicensePlate4411ViewModel licensePlate4411ViewModel) {
        this.viewModel = activate4411ViewModel;
        this.context = context;
        this.dialogHost = confirmationDialogViewModel;
        this.screenState = paymentMethod4411ViewModel;
        this.navController = navHostController;
        this.norsavexState = licensePlate4411ViewModel;
    }

    @Override
    public final void onAccountChanged(boolean signedIn, UserAccountFM account) {
        Activate4411ViewModel activate4411ViewModel = this.viewModel;
        // The flag is cleared before any branch, so it ends even when signedIn is false or a
        // branch throws.
        activate4411ViewModel.setVerifying(false);
        if (signedIn) {
            // The branches depend on the ordinals 0 to 4 of EmailState, so reordering that enum
            // changes which path runs.
            EmailState emailState = Activate4411ViewModel.toEmailState(account);
            int ordinal = emailState.ordinal();
            switch (ordinal) {
                case 2: {
                    Context context = this.context;
                    // The same email is shown in the dialog and passed to SendEmailAction.
                    String currentEmail = Activate4411ViewModel.currentEmail(context);
                    String title = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_title);
                    String description = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_description, currentEmail);
                    String buttonText = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_button);
                    Integer icon = Integer.valueOf(R.drawable.ic_warning_circle);
                    ConfirmationDialogViewModel confirmationDialogViewModel = this.dialogHost;
                    // Dismissing runs a MixedTaskC on the dialog host. Confirming runs a
                    // SendEmailAction that carries the context, the email, the dialog host and the
                    // activation view model.
                    confirmationDialogViewModel.showDialog(title, description, icon, buttonText, ContextExtensionsKt.getWrappedContext(context).getString(R.string.close), false, (kotlin.jvm.functions.Function0) new app.dispatch.MixedTaskC(confirmationDialogViewModel, 1), new app.callbacks5.SendEmailAction(context, currentEmail, confirmationDialogViewModel, activate4411ViewModel));
                    break;
                }
                default: {
                    NavHostController navHostController = this.navController;
                    switch (ordinal) {
                        case 4:
                            // The account may be null. The norsavex flag is then left unset, but
                            // navigation below still happens.
                            if (account != null) {
                                account.setNorsavexEnabled(true);
                            }
                            // With no payment method the flow goes to HistoryDestination. With a
                            // payment method but no plates it goes to ReportDestination. Only when
                            // both are present does it reach BankTransferDestination.
                            if (this.screenState.paymentMethodState.getValue() == null) {
                                NavControllerKt.navigateToRoute(navHostController, NorsavexDestination.HistoryDestination.INSTANCE);
                                break;
                            }
                            // The flow value is cast to LicensePlate4411UiState, so any other type
                            // there throws ClassCastException.
                            if (((LicensePlate4411ViewModel.LicensePlate4411UiState) this.norsavexState.getUiStateFlow().getValue()).licensePlates.isEmpty()) {
                                NavControllerKt.navigateToRoute(navHostController, NorsavexDestination.ReportDestination.INSTANCE);
                                break;
                            }
                            NavControllerKt.navigateToRoute(navHostController, NorsavexDestination.BankTransferDestination.INSTANCE);
                            break;
                        case 3:
                            NavControllerKt.navigateToRoute(navHostController, NorsavexDestination.ActivatePhoneNumberDestination.INSTANCE);
                            break;
                        // Ordinals 0 and 1 record UnknownException and do not navigate.
                        case 1:
                        case 0:
                            activate4411ViewModel.setError(Parking4411Error.UnknownException.INSTANCE);
                            break;
                        // Ordinal 2 is handled by the outer switch, so only an ordinal above 4
                        // reaches this point and throws.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    break;
                }
            }
        }
    }
}

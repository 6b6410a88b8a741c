/*
 * Turns the result of an account update into the next step of the activation flow, using the
 * activation, payment-method and plate view models together with the navigation controller and
 * dialog model. On success the email state decides the outcome. Ordinal 2 opens a confirm-email
 * dialog, wired to SendEmailAction and, through it, EmailSentCallback. Ordinal 4 updates the
 * account flags and picks a screen from the payment and plate state. Ordinal 3 goes to
 * phone-number activation. Ordinals 0 and 1 raise UnknownException.
 */
package app.callbacks5;

import android.content.Context;

import androidx.navigation.NavHostController;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.models.enums.EmailState;
import nl.talririx.parking.domain.model.Parking4411Error;

import app.account.callbacks.AccountChangeListener;
import app.dialogs5.ConfirmationDialogViewModel;
import app.dispatch.MixedTaskC;
import app.features.shared.Activate4411ViewModel;
import app.features.shared.LicensePlate4411ViewModel;
import app.features.shared.PaymentMethod4411ViewModel;
import app.util.ContextExtensionsKt;
import app.util.NavControllerKt;

/**
 * Listener for the norsavex activation flow. The verifying flag is always cleared. Only a
 * successful change goes on to route by the account's email state; a failed one does nothing more.
 */
public final class NorsavexAccountCallback implements AccountChangeListener {

    public final Activate4411ViewModel model;

    public final Context context;

    public final ConfirmationDialogViewModel dialogs;

    public final PaymentMethod4411ViewModel stateHolder;

    public final NavHostController navController;

    public final LicensePlate4411ViewModel viewModel;

    public NorsavexAccountCallback(Activate4411ViewModel model, Context context, ConfirmationDialogViewModel dialogs, PaymentMethod4411ViewModel stateHolder, NavHostController navController, LicensePlate4411ViewModel viewModel) {
        this.model = model;
        this.context = context;
        this.dialogs = dialogs;
        this.stateHolder = stateHolder;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    @Override
    public final void onAccountChanged(boolean success, UserAccountFM changedAccount) {
        Activate4411ViewModel activate4411ViewModel = this.model;
        activate4411ViewModel.setVerifying(false);
        if (success) {
            // changedAccount may be null here, because case 4 guards against that. Branches match
            // ordinals rather than constants, so reordering the EmailState constants would
            // silently change which branch runs.
            EmailState emailState = Activate4411ViewModel.toEmailState(changedAccount);
            // Branches on the ordinal of the account's email state.
            switch (emailState.ordinal()) {
                case 2:
                    Context context = this.context;
                    // The address comes from the context, not from changedAccount. It is used in
                    // the dialog text and is also handed to SendEmailAction, so the later success
                    // dialog names the same address.
                    String strCurrentEmail = Activate4411ViewModel.currentEmail(context);
                    // Two labels are given, the confirm-email button and close. SendEmailAction,
                    // passed last, resends the validation mail, and MixedTaskC with selector 1 on
                    // the dialog model is the other action.
                    this.dialogs.showDialog(ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_title), ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_description, strCurrentEmail), Integer.valueOf(R.drawable.ic_warning_circle), ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_confirm_email_button), ContextExtensionsKt.getWrappedContext(context).getString(R.string.close), false, (kotlin.jvm.functions.Function0) new MixedTaskC(this.dialogs, 1), new SendEmailAction(context, strCurrentEmail, this.dialogs, activate4411ViewModel));
                    break;
                case 4:
                    // Ordinal 4 marks the account as having a 4411 account with norsavex enabled. A
                    // null account skips these flags but still navigates.
                    if (changedAccount != null) {
                        changedAccount.setHas4411Account(true);
                    }
                    if (changedAccount != null) {
                        changedAccount.setNorsavexEnabled(true);
                    }
                    // The payment type is read once at this moment. With no type yet, navigation
                    // goes to HistoryDestination. With a type but an empty plate list, it goes to
                    // BankTransferDestination. With a type and at least one plate, it goes to
                    // ReportDestination.
                    if (this.stateHolder.paymentMethodTypeFlow.getValue() == null) {
                        NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.HistoryDestination.INSTANCE);
                        break;
                    } else if (((LicensePlate4411ViewModel.LicensePlate4411UiState) this.viewModel.getUiStateFlow().getValue()).licensePlates.isEmpty()) {
                        NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.BankTransferDestination.INSTANCE);
                        break;
                    } else {
                        NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.ReportDestination.INSTANCE);
                        break;
                    }
                case 3:
                    // Ordinal 3 navigates straight to phone-number activation and leaves the
                    // account unchanged.
                    NavControllerKt.navigateToRoute(this.navController, NorsavexDestination.ActivatePhoneNumberDestination.INSTANCE);
                    break;
                case 1:
                case 0:
                    // Ordinals 0 and 1 surface UnknownException on the activation model and do not
                    // navigate.
                    activate4411ViewModel.setError(Parking4411Error.UnknownException.INSTANCE);
                    break;
                default:
                    // Any ordinal from 5 upward throws here, so a new EmailState constant needs
                    // its own branch.
                    throw new NoWhenBranchMatchedException();
            }
        }
    }
}

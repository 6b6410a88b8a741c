/*
 * Handles the result of sending a norsavex email. On success it swaps the open dialog for a
 * confirmation whose text includes the email given to the constructor. On failure it leaves the
 * dialog alone and reports SendEmailFailed through the activation view model.
 */
package norsavex;

import android.content.Context;

import app.callbacks2.ActionRunner;

import app.callbacks8.StateChangeListener;

import app.dialogs5.ConfirmationDialogViewModel;

import nl.talririx.R;
import nl.talririx.parking.domain.model.Parking4411Error;

import app.util.ContextExtensionsKt;

import app.features.shared.Activate4411ViewModel;

public final class EmailSentCallback implements StateChangeListener {

    public final ConfirmationDialogViewModel dialogHost;
    public final Context context;
    public final String email;
    public final Activate4411ViewModel viewModel;

    public EmailSentCallback(Context context, String str, ConfirmationDialogViewModel confirmationDialogViewModel, Activate4411ViewModel activate4411ViewModel) {
        this.dialogHost = confirmationDialogViewModel;
        this.context = context;
        this.email = str;
        this.viewModel = activate4411ViewModel;
    }

    @Override
    public final void onStateChanged(int code, boolean success) {
        if (success) {
            ConfirmationDialogViewModel confirmationDialogViewModel = this.dialogHost;
            // The current dialog is hidden before the new one is shown on the same host.
            confirmationDialogViewModel.hideDialog();
            Context context = this.context;
            String strTitle = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_email_sent_title);
            // The description resource is formatted with the stored email as its only argument.
            String strDescription = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_email_sent_description, this.email);
            String strClose = ContextExtensionsKt.getWrappedContext(context).getString(R.string.close);
            // The close button's action is an ActionRunner bound to the same dialog host. The two
            // nulls leave the optional parameters between the close text and that action empty.
            ConfirmationDialogViewModel.showDialog(confirmationDialogViewModel, strTitle, strDescription, Integer.valueOf(R.drawable.ic_warning_circle), strClose, null, null, new ActionRunner(confirmationDialogViewModel, 2), 96);
            return;
        }
        this.viewModel.setError(Parking4411Error.SendEmailFailed.INSTANCE);
    }
}

/*
 * Handles the result of a validation-mail resend started by SendEmailAction. On success it swaps
 * the open dialog for one that names the address the mail went to and offers a single close
 * button. On failure it records SendEmailFailed on the activation view model instead of showing a
 * dialog.
 */
package app.callbacks5;

import android.content.Context;

import nl.talririx.R;
import nl.talririx.parking.domain.model.Parking4411Error;

import app.callbacks8.StateChangeListener;
import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.Activate4411ViewModel;
import app.util.ContextExtensionsKt;

public final class EmailSentCallback implements StateChangeListener {

    public final ConfirmationDialogViewModel dialogs;

    public final Context context;

    public final String email;

    public final Activate4411ViewModel model;

    public EmailSentCallback(Context context, String email, ConfirmationDialogViewModel dialogs, Activate4411ViewModel model) {
        this.dialogs = dialogs;
        this.context = context;
        this.email = email;
        this.model = model;
    }

    @Override
    public final void onStateChanged(int state, boolean succeeded) {
        if (succeeded) {
            // Hiding first clears the confirm-email dialog whose action started the resend, before
            // the result dialog is shown on the same dialog model.
            this.dialogs.hideDialog();
            Context context = this.context;
            String string = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_email_sent_title);
            // The stored email is placed into the description text, so the user sees the same
            // address that SendEmailAction received.
            String string2 = ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_email_sent_description, this.email);
            String string3 = ContextExtensionsKt.getWrappedContext(context).getString(R.string.close);
            // Only the close label is set and the second label is null. MultiActionRunnable with
            // selector 0 on this dialog model is the action passed last.
            this.dialogs.showDialog(string, string2, Integer.valueOf(R.drawable.ic_warning_circle), string3, null, false, null, (kotlin.jvm.functions.Function0) new MultiActionRunnable(this.dialogs, 0));
            return;
        }
        this.model.setError(Parking4411Error.SendEmailFailed.INSTANCE);
    }
}

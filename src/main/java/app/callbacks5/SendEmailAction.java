/*
 * Action handed to the dialog built in NorsavexAccountCallback. When invoked, it asks
 * Activate4411ViewModel to resend the validation mail. It passes an EmailSentCallback that carries
 * the same address, dialog model and activation model, so the outcome can show a result dialog or
 * record an error.
 */
package app.callbacks5;

import android.content.Context;

import app.dialogs5.ConfirmationDialogViewModel;
import app.features.shared.Activate4411ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendEmailAction implements Function0 {

    public final Context context;

    public final String email;

    public final ConfirmationDialogViewModel dialogs;

    public final Activate4411ViewModel model;

    public SendEmailAction(Context context, String email, ConfirmationDialogViewModel dialogs, Activate4411ViewModel model) {
        this.model = model;
        this.context = context;
        this.dialogs = dialogs;
        this.email = email;
    }

    @Override
    public final Object invoke() {
        Activate4411ViewModel activate4411ViewModel = this.model;
        // resendValidation receives only the context and the callback. The address reaches the
        // result dialog only through EmailSentCallback.
        Activate4411ViewModel.resendValidation(this.context, new EmailSentCallback(this.context, this.email, this.dialogs, activate4411ViewModel));
        return Unit.INSTANCE;
    }
}

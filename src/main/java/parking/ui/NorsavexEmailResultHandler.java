/*
 * Implements StateChangeListener for a ConfirmationDialogViewModel. The Context resolves every
 * string through ContextExtensionsKt.getWrappedContext, and the stored email is formatted into the
 * new dialog's description.
 */
package parking.ui;

import android.content.Context;

import app.callbacks8.StateChangeListener;
import app.dialogs5.ConfirmationDialogViewModel;
import app.drararex.main.TalveRaDeferredAction;
import app.util.ContextExtensionsKt;

import nl.talririx.R;

/**
 * Reacts to the result of sending the norsavex email by replacing the open dialog with a notice
 * naming the address.
 */
public final class NorsavexEmailResultHandler implements StateChangeListener {
    public final ConfirmationDialogViewModel bottomSheet;
    public final Context context;
    public final String email;

    public NorsavexEmailResultHandler(ConfirmationDialogViewModel confirmationDialogViewModel, Context context, String email) {
        this.bottomSheet = confirmationDialogViewModel;
        this.context = context;
        this.email = email;
    }

    @Override
    public final void onStateChanged(int code, boolean success) {
        // When success is false, nothing changes and the current dialog stays open. The code
        // argument is ignored in both cases.
        if (success) {
            ConfirmationDialogViewModel confirmationDialogViewModel = this.bottomSheet;
            // The existing dialog is hidden before the replacement is shown, so the two calls must
            // stay in this order.
            confirmationDialogViewModel.hideDialog();
            Context context = this.context;
            // The close string serves as both button labels. The boolean is false, the first
            // action is null, and the second action is a TalveRaDeferredAction built from the same
            // dialog model and 11.
            confirmationDialogViewModel.showDialog(ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_email_sent_title), ContextExtensionsKt.getWrappedContext(context).getString(R.string.norsavex_email_sent_description, this.email), Integer.valueOf(R.drawable.ic_warning_circle), ContextExtensionsKt.getWrappedContext(context).getString(R.string.close), ContextExtensionsKt.getWrappedContext(context).getString(R.string.close), false, null, (kotlin.jvm.functions.Function0) new TalveRaDeferredAction(confirmationDialogViewModel, 11));
        }
    }
}

/*
 * Stateless handler for the dialog onContinue shows when any of the three password fields is
 * empty; the button only cancels the dialog, so the user stays on the form with whatever was
 * typed.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountChangePasswordFragment$MissingFieldsAction extends Lambda implements Function2 {
    public static final AccountChangePasswordFragment$MissingFieldsAction INSTANCE = new AccountChangePasswordFragment$MissingFieldsAction();

    public AccountChangePasswordFragment$MissingFieldsAction() {
        super(2);
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        dialogInterface.cancel();
        return Unit.INSTANCE;
    }
}

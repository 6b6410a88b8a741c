/*
 * Stateless handler for the dialog onContinue shows when the new password and its repeat differ;
 * pressing the button cancels the dialog and returns Unit, leaving the fields as typed so they can
 * be corrected.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountChangePasswordFragment$PasswordMismatchAction extends Lambda implements Function2 {
    public static final AccountChangePasswordFragment$PasswordMismatchAction INSTANCE = new AccountChangePasswordFragment$PasswordMismatchAction();

    public AccountChangePasswordFragment$PasswordMismatchAction() {
        super(2);
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        dialogInterface.cancel();
        return Unit.INSTANCE;
    }
}

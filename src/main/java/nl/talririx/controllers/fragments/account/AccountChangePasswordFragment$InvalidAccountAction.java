/*
 * Stateless handler for the dialog onContinue shows when the stored user name does not look like
 * an email address; pressing the button only cancels the dialog and returns Unit, ignoring the
 * button argument.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountChangePasswordFragment$InvalidAccountAction extends Lambda implements Function2 {
    public static final AccountChangePasswordFragment$InvalidAccountAction INSTANCE = new AccountChangePasswordFragment$InvalidAccountAction();

    public AccountChangePasswordFragment$InvalidAccountAction() {
        super(2);
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        dialogInterface.cancel();
        return Unit.INSTANCE;
    }
}

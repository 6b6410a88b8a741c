/*
 * Stateless dialog button handler shared through INSTANCE: invoke casts its first argument to
 * DialogInterface, cancels it and returns Unit, ignoring the second argument, the clicked button.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountChangePasswordFragment$DismissAction extends Lambda implements Function2 {
    public static final AccountChangePasswordFragment$DismissAction INSTANCE = new AccountChangePasswordFragment$DismissAction();

    public AccountChangePasswordFragment$DismissAction() {
        super(2);
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        dialogInterface.cancel();
        return Unit.INSTANCE;
    }
}

/*
 * Dialog button handler that cancels the dialog and then leaves the screen by popping the
 * navigation back stack found from the fragment it holds. It keeps that fragment because the
 * navigation controller is looked up from it on each click.
 */
package nl.talririx.controllers.fragments.account;

import a1.ViewFinder;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountChangePasswordFragment$CloseScreenAction extends Lambda implements Function2 {
    public final AccountChangePasswordFragment fragment;

    public AccountChangePasswordFragment$CloseScreenAction(AccountChangePasswordFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        dialogInterface.cancel();
        ViewFinder.findNavController(this.fragment).popBackStack();
        return Unit.INSTANCE;
    }
}

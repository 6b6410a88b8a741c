/*
 * Dialog button handler that cancels the dialog and then requests focus on the current-password
 * field of the binding it was built with. Because each instance holds one binding, it has no
 * shared INSTANCE like the stateless handlers.
 */
package nl.talririx.controllers.fragments.account;

import android.content.DialogInterface;

import databinding.AccountChangePasswordBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AccountChangePasswordFragment$FocusCurrentPasswordAction extends Lambda implements Function2 {
    public final AccountChangePasswordBinding binding;

    public AccountChangePasswordFragment$FocusCurrentPasswordAction(AccountChangePasswordBinding binding) {
        super(2);
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        DialogInterface dialogInterface = (DialogInterface) dialog;
        dialogInterface.cancel();
        this.binding.currentInputEditText.requestFocus();
        return Unit.INSTANCE;
    }
}

package tasks;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.notification.SoftInputHelper;

import bindings.LoginPasswordBinding;

/**
 * Deferred steps of the log-in screens, run from the view's queue once the views are laid out;
 * kind chooses the step. 3: the password step fills in the e-mail address of the e-mail step
 * (its "email" argument) and opens the keyboard on the password field.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;
    public final Object binding;

    public DelayedAction(int kind, Object target, Object binding) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                LoginPasswordBinding passwordBinding = (LoginPasswordBinding) binding;
                Bundle args = ((Fragment) target).getArguments();
                String email = args != null ? args.getString("email") : null;
                if (email != null) {
                    passwordBinding.emailInput.setInputText(email);
                }
                SoftInputHelper.showKeyboard(passwordBinding.passwordInput.editText);
                return;
            }
            default:
                return;
        }
    }
}

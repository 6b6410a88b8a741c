package clickhandlers;

import android.view.View;

import bindings.RegisterBinding;

import kotlin.text.StringsKt;

import nl.talririx.controllers.fragments.register.RegisterFragment;

/**
 * R8-merged click listener. kind 21: the register form's button signs up with the entered e-mail
 * (trimmed, as the button's check reads it) and password.
 */
public final class BackgroundCompletedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackgroundCompletedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 21: {
                RegisterFragment fragment = (RegisterFragment) this.target;
                RegisterBinding binding = (RegisterBinding) fragment.getBinding();
                if (binding != null) {
                    fragment.getViewModel().register(StringsKt.trim(binding.emailInput.getInputText()).toString(), binding.passwordInput.getInputText());
                }
                return;
            }
            default:
                // No other kind is created.
                return;
        }
    }
}

/*
 * Forwards each password edit to the view model. The fragment and binding are stored once, and
 * every call reads the field's current text.
 */
package registerhandlers;

import bindings.RegisterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.controllers.fragments.register.RegisterFragment;

/** Each input in the register form's password field has its strength measured (RegisterViewModel.onPasswordChanged). */
public final class PasswordChangeListener implements Function1<String, Unit> {
    public final RegisterFragment fragment;
    public final RegisterBinding binding;

    public PasswordChangeListener(RegisterFragment fragment, RegisterBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Unit invoke(String text) {
        // The text argument goes unused. The value to measure is read from the field's
        // getInputText instead.
        fragment.getViewModel().onPasswordChanged(binding.passwordInput.getInputText());
        return Unit.INSTANCE;
    }
}

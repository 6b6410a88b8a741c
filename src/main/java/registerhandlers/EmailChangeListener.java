package registerhandlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nl.talririx.controllers.fragments.register.RegisterFragment;

/**
 * Each change of the register form's e-mail text enables or disables its button
 * (RegisterFragment.updateButtonState).
 */
public final class EmailChangeListener implements Function1<String, Unit> {
    public final RegisterFragment fragment;

    public EmailChangeListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(String text) {
        RegisterFragment.updateButtonState(fragment);
        return Unit.INSTANCE;
    }
}

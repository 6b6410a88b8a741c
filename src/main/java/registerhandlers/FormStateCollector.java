package registerhandlers;

import bindings.RegisterBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.talririx.controllers.fragments.register.RegisterFragment;
import nl.talririx.controllers.fragments.register.RegisterPasswordFragment;
import nl.talririx.controllers.fragments.register.RegisterViewModel;

/**
 * Shows the password's strength (RegisterViewModel.formState) on the register form as the password
 * step of the e-mail flow does (RegisterPasswordFragment.showStrength): no strength resets the
 * indicator; a score, or super secure (a score of 4), shows for the password in the field.
 */
public final class FormStateCollector implements Function2<Object, Object, Object> {
    public final RegisterFragment fragment;

    public FormStateCollector(RegisterFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        RegisterBinding binding = (RegisterBinding) fragment.getBinding();
        if (binding == null) {
            return Unit.INSTANCE;
        }
        int strength = (Integer) value;
        RegisterPasswordFragment.Companion.StrengthViews views = new RegisterPasswordFragment.Companion.StrengthViews(
                binding.dividerBinding.getRoot(), binding.passwordInput, binding.greenProgressbar,
                binding.rainbowProgressBar, fragment.getActivity());
        if (strength == RegisterViewModel.NO_STRENGTH) {
            RegisterPasswordFragment.updateStrengthIndicator(views, true, -1, -1, false);
        } else {
            RegisterPasswordFragment.showStrength(views, binding.passwordInput.getInputText(),
                    strength == RegisterViewModel.SUPER_SECURE ? 4 : strength);
        }
        return Unit.INSTANCE;
    }
}

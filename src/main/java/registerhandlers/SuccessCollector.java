/*
 * Moves the register flow to the profile input destination when invoke receives true. False does
 * nothing, and the Continuation arguments go unused.
 */
package registerhandlers;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;
import nl.talririx.controllers.fragments.register.RegisterFragment;

/**
 * Once the account is made (RegisterViewModel.successState) the register flow goes on to the
 * profile completion (global_action_profile_input).
 */
public final class SuccessCollector implements Function2<Object, Object, Object> {
    public final RegisterFragment fragment;

    public SuccessCollector(RegisterFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // isAdded keeps a detached fragment from navigating, since findNavController throws
        // IllegalStateException without a host. A null value throws on unboxing.
        if ((Boolean) value && fragment.isAdded()) {
            NavHostFragment.findNavController(fragment).navigate(R.id.global_action_profile_input);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Passes each Boolean handed to invoke straight to the fragment's setButtonLoading and returns
 * Unit. The Continuation arguments are ignored.
 */
package registerhandlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import nl.talririx.controllers.fragments.register.RegisterFragment;

/** The register button's loading state follows a running sign-up (RegisterViewModel.loadingState). */
public final class LoadingCollector implements Function2<Object, Object, Object> {
    public final RegisterFragment fragment;

    public LoadingCollector(RegisterFragment fragment, Continuation<?> continuation) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Boolean
        // value.
        fragment.setButtonLoading((Boolean) value);
        return Unit.INSTANCE;
    }
}

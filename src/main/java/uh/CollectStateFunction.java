/*
 * Sets the take-exit settings page's enable switch to each Boolean handed in, as a suspend
 * function of two arguments. invoke builds a fresh copy through create, which stores the Boolean
 * in value, and then runs invokeSuspend on that copy, so each call works on its own value. While
 * the page has no binding, the switch is left alone.
 */
package uh;

import jj.SignalTakeExitSettingsBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import nl.talririx.controllers.fragments.settings.general.warning.signaling.SignalTakeExitSettingsFragment;

/**
 * The take-exit page's collector of its stored switch: each value sets the page's enable switch.
 */
public final class CollectStateFunction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignalTakeExitSettingsFragment fragment;
    public boolean value;

    public CollectStateFunction(SignalTakeExitSettingsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the failure when the step is resumed with one; invoke passes Unit, so a direct
        // call goes on.
        ResultKt.throwOnFailure(result);
        SignalTakeExitSettingsBinding binding = (SignalTakeExitSettingsBinding) fragment.getBinding();
        if (binding != null) {
            binding.enabledSwitch.setChecked(value);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        CollectStateFunction collector = new CollectStateFunction(fragment, completion);
        // The cast needs a Boolean: another type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        collector.value = (Boolean) value;
        return (Continuation) collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CollectStateFunction) (Object) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * Coroutine body that requests focus on a FocusRequester once when started, if its flag is set.
 * create makes a fresh copy with the same flag and requester for each launch, invoke builds that
 * copy and runs it at once, and invokeSuspend does the work without ever suspending.
 */
package composables.texts;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "nl.talririx.design_lib.composables.texts.CheckMarkBasicTextFieldKt$CheckMarkBasicTextField$1$1", f = "CheckMarkBasicTextField.kt", l = {}, m = "invokeSuspend")
public final class FocusRequestEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean shouldRequestFocus;
    public final FocusRequester focusRequester;

    public FocusRequestEffect(boolean shouldRequestFocus, FocusRequester focusRequester, Continuation<? super FocusRequestEffect> continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, (Continuation) continuation);
        this.shouldRequestFocus = shouldRequestFocus;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FocusRequester focusRequester = this.focusRequester;
        return (Continuation<Unit>) (Continuation) new FocusRequestEffect(this.shouldRequestFocus, focusRequester, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, otherwise the cast throws
        // ClassCastException.
        return ((FocusRequestEffect) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming result is rethrown before any focus request.
        ResultKt.throwOnFailure(result);
        // With the flag false, the body does nothing and finishes with Unit.
        if (this.shouldRequestFocus) {
            this.focusRequester.requestFocus();
        }
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that ends a MultiButton's loading state. It cancels the loading animator,
 * zeroes the progress arc, restores the original text and icon, re-enables the button and requests
 * a redraw. The body never suspends, so it finishes within a single call.
 */
package app.startup;

import kotlin.ResultKt;
import kotlin.Unit;

import nl.talririx.fmcore.views.button.MultiButton;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "nl.talririx.fmcore.views.button.MultiButton$stopLoadingAnimation$1", f = "MultiButton.kt", l = {}, m = "invokeSuspend")
public final class StopLoadingAnimation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MultiButton multiButton;

    // Arity 2 matches the Function2 shape of scope plus continuation.
    public StopLoadingAnimation(MultiButton multiButton, Continuation<? super StopLoadingAnimation> continuation) {
        super(2, (Continuation) continuation);
        this.multiButton = multiButton;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StopLoadingAnimation(this.multiButton, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Builds a new instance and runs its body at once, with Unit as the resume value.
        return ((StopLoadingAnimation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        MultiButton multiButton = this.multiButton;
        multiButton.loadingAnimator.cancel();
        multiButton.arcSweep = 0.0f;
        multiButton.setText(multiButton.originalText);
        // This second call applies originalText again and also restores the icon.
        multiButton.setTextWithIcon(multiButton.originalText, multiButton.iconResId);
        multiButton.setEnabled(true);
        multiButton.invalidate();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts the background fade-out animation for a SignalViewModel. Each launch
 * goes through invoke, which calls create to build a fresh instance bound to the same view model
 * and then runs invokeSuspend on it with Unit. invokeSuspend never suspends: it hands an
 * ActionHandler built on the model to AnimationUtils.runAnimation and returns at once.
 */
package app.main.ui;

import animation.AnimationUtils;
import app.ui2.ActionHandler;
import kotlin.ResultKt;
import kotlin.Unit;
import nl.talririx.fmx.activities.main.SignalViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmx.activities.main.SignalViewModel$backgroundFadeOut$1", f = "SignalViewModel.kt", l = {}, m = "invokeSuspend")
public final class BackgroundFadeOutAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignalViewModel model;

    public BackgroundFadeOutAction(SignalViewModel signalViewModel, Continuation<? super BackgroundFadeOutAction> continuation) {
        super(2, (Continuation) continuation);
        this.model = signalViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The first argument is ignored and only the captured model is carried over, so each new
        // instance shares nothing with the previous one except the model.
        return (Continuation<Unit>) (Continuation) new BackgroundFadeOutAction(this.model, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BackgroundFadeOutAction) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, it is rethrown here and the fade-out is not
        // started.
        ResultKt.throwOnFailure(obj);
        AnimationUtils.runAnimation(new ActionHandler(this.model, 6), null);
        return Unit.INSTANCE;
    }
}

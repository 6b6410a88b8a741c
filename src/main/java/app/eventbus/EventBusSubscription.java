package app.eventbus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import la.ResultKt;
import la.Unit;

import pa.Continuation;

import qa.CoroutineSingletons;

import ra.DebugMetadata;
import ra.SuspendLambda;

import td.CoroutineScope;
import td.Dispatchers;

import coroutines.MainDispatcherLoader;

import za.Function2;

/**
 * A LifecycleOwner whose state the constructor moves to STARTED and unsubscribe moves to
 * DESTROYED. Observers bound to it follow those transitions.
 */
public final class EventBusSubscription implements LifecycleOwner {
    /**
     * By default LifecycleRegistry requires state changes on the main thread. Both changes happen
     * inside the coroutine blocks below.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @DebugMetadata(c = "nl.talririx.fmcore.service.event.EventBusSubscription$1", f = "EventBusSubscription.kt", l = {}, m = "invokeSuspend")

    public final class SubscribeCoroutine extends SuspendLambda implements Function2 {
        public SubscribeCoroutine(Continuation<? super SubscribeCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // The scope argument is ignored; each call gets a fresh block bound to this
            // subscription.
            return (Continuation<Unit>) (Continuation) new SubscribeCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((SubscribeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.b(obj);
            // Going from INITIALIZED to STARTED dispatches ON_CREATE, then ON_START, to registered
            // observers.
            EventBusSubscription.this.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            return Unit.a;
        }
    }

    public EventBusSubscription() {

        final EventBusSubscription.SubscribeCoroutine block = new EventBusSubscription.SubscribeCoroutine(null);
        final ae.c context = Dispatchers.a;

        // The state change runs when this block is executed, not before the constructor returns.
        bc.c.e(MainDispatcherLoader.a, block);
    }

    /**
     * Observers receive ON_STOP and ON_DESTROY once the block runs. DESTROYED is final, so the
     * subscription cannot be started again.
     */
    public final void unsubscribe() {

        final EventBusSubscription.UnsubscribeCoroutine block = new EventBusSubscription.UnsubscribeCoroutine(null);
        final ae.c context = Dispatchers.a;

        bc.c.e(MainDispatcherLoader.a, block);
    }

    @DebugMetadata(c = "nl.talririx.fmcore.service.event.EventBusSubscription$unsubscribe$1", f = "EventBusSubscription.kt", l = {}, m = "invokeSuspend")

    public final class UnsubscribeCoroutine extends SuspendLambda implements Function2 {
        public UnsubscribeCoroutine(Continuation<? super EventBusSubscription.UnsubscribeCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new EventBusSubscription.UnsubscribeCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((EventBusSubscription.UnsubscribeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.b(obj);
            // After this, the registry accepts no further transition.
            EventBusSubscription.this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            return Unit.a;
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        return this.lifecycleRegistry;
    }
}

/*
 * Ties an event-bus subscription to an Android lifecycle, so one object can serve as an RxJava 1
 * Subscription, an RxJava 2 Disposable and a LifecycleOwner. Construction launches
 * SubscribeCoroutine on the main dispatcher, and that coroutine moves the shared lifecycleRegistry
 * to STARTED. unsubscribe and dispose launch UnsubscribeCoroutine, which moves the registry to
 * DESTROYED. isUnsubscribed and isDisposed only read that state, so they turn true only after the
 * launched block has run. Observers added through getLifecycle see the same transitions.
 */
package app.eventbus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;

public final class EventBusSubscription implements LifecycleOwner, rx.Subscription, io.reactivex.disposables.Disposable {
    /**
     * This is the only state, and both coroutines and the Rx status checks share it. It starts in
     * INITIALIZED, so isUnsubscribed reads false until a coroutine changes it.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    @DebugMetadata(c = "nl.talririx.fmcore.service.event.EventBusSubscription$1", f = "EventBusSubscription.kt", l = {}, m = "invokeSuspend")

    public final class SubscribeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public SubscribeCoroutine(Continuation<? super SubscribeCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        // Each launch gets a fresh instance bound to the given continuation; the scope argument is
        // not kept.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new SubscribeCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            // Runs the body at once through create and invokeSuspend. The body never suspends, so
            // the result is Unit, not COROUTINE_SUSPENDED.
            return ((SubscribeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the coroutine was resumed with a failure, before the lifecycle is
            // touched.
            ResultKt.throwOnFailure(obj);
            // As an inner class it changes the enclosing subscription's registry.
            // LifecycleRegistry expects calls on the main thread, which is why the block is
            // launched with the main dispatcher.
            EventBusSubscription.this.lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
            return Unit.INSTANCE;
        }
    }

    public EventBusSubscription() {

        final EventBusSubscription.SubscribeCoroutine block = new EventBusSubscription.SubscribeCoroutine(null);
        final CoroutineDispatcher context = Dispatchers.getDefault();

        // The move to STARTED is left to the launched block and is not done inside the
        // constructor.
        CoroutineLauncher.launch(Dispatchers.getMain(), block);
    }

    public final void unsubscribe() {

        final EventBusSubscription.UnsubscribeCoroutine block = new EventBusSubscription.UnsubscribeCoroutine(null);
        final CoroutineDispatcher context = Dispatchers.getDefault();

        // Uses the same launch path as the constructor. Each further call launches another block
        // that sets DESTROYED again.
        CoroutineLauncher.launch(Dispatchers.getMain(), block);
    }

    /** io.reactivex Disposable (the views add their bus subscriptions to a CompositeDisposable): the same as unsubscribe. */
    @Override
    public final void dispose() {
        unsubscribe();
    }

    @Override
    public final boolean isDisposed() {
        return isUnsubscribed();
    }

    /** rx.Subscription: unsubscribed once the lifecycle has reached DESTROYED (the holders of the Rx fragments clear it). */
    @Override
    public final boolean isUnsubscribed() {
        // True only at DESTROYED; a subscription still at INITIALIZED or STARTED reports false.
        return lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED;
    }

    @DebugMetadata(c = "nl.talririx.fmcore.service.event.EventBusSubscription$unsubscribe$1", f = "EventBusSubscription.kt", l = {}, m = "invokeSuspend")

    public final class UnsubscribeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        public UnsubscribeCoroutine(Continuation<? super EventBusSubscription.UnsubscribeCoroutine> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new EventBusSubscription.UnsubscribeCoroutine((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((EventBusSubscription.UnsubscribeCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // Observers of getLifecycle receive the downward events, and from here on
            // isUnsubscribed and isDisposed return true.
            EventBusSubscription.this.lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
            return Unit.INSTANCE;
        }
    }

    @Override
    public final Lifecycle getLifecycle() {
        // Returns the same registry that both coroutines change.
        return this.lifecycleRegistry;
    }
}

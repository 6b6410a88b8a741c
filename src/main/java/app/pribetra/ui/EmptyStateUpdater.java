/*
 * Coroutine body that recomputes whether the fragment's paged list is empty and publishes that to
 * the view model. create builds a fresh instance bound to the same fragment and items. invoke
 * creates one and runs it straight through. invokeSuspend never suspends: it checks for a failed
 * resume, sets isEmpty from the current item count and returns Unit.
 */
package app.pribetra.ui;

import androidx.paging.compose.LazyPagingItems;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.features.pribetra.models.listitems.PribeTraListItem;
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment;

@DebugMetadata(c = "nl.talririx.features.pribetra.views.fragments.PribeTraListFragment$setupView$1$1$1$1$1", f = "PribeTraListFragment.kt", l = {}, m = "invokeSuspend")
public final class EmptyStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LazyPagingItems<PribeTraListItem> items;
    public final PribeTraListFragment fragment;

    public EmptyStateUpdater(PribeTraListFragment pribeTraListFragment, LazyPagingItems<PribeTraListItem> lazyPagingItems, Continuation<? super EmptyStateUpdater> continuation) {
        super(2, (Continuation) continuation);
        fragment = pribeTraListFragment;
        items = lazyPagingItems;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each coroutine start gets its own instance, so a run never shares state with an earlier
        // one.
        return (Continuation<Unit>) (Continuation) new EmptyStateUpdater(fragment, items, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object value, Object value1) {
        return ((EmptyStateUpdater) (Object) (create((CoroutineScope) value, (Continuation) value1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it and the empty flag is left
        // unchanged.
        ResultKt.throwOnFailure(obj);
        // The count is read when the body runs, so it reflects only the pages loaded so far. A
        // count of 0 gives true, and 3 loaded items gives false.
        this.fragment.getViewModel().isEmpty.setValue(this.items.getItemCount() <= 0);
        return Unit.INSTANCE;
    }
}

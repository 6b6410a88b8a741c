/*
 * Coroutine body that fetches recent destinations from the repository's DAO and reports them to a
 * callback. invoke makes a copy through create that holds the same callback and repository, then
 * runs invokeSuspend once. Nothing in it suspends, so the blocking read happens on the coroutine's
 * current thread.
 */
package app.destinations;

import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.fmcore.data.databases.DefaultDestinationRepository;
import nl.talririx.fmcore.models.data.destinations.Destination;

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.DefaultDestinationRepository$getRecentDestinations$1", f = "DefaultDestinationRepository.kt", l = {}, m = "invokeSuspend")
public final class RecentDestinationsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Function1<List<Destination>, Unit> $callback;
	public final DefaultDestinationRepository this$0;

	public RecentDestinationsCoroutine(Function1<? super List<Destination>, Unit> function1, DefaultDestinationRepository defaultDestinationRepository, Continuation<? super RecentDestinationsCoroutine> continuation) {
		// Arity 2 covers the scope and continuation that invoke casts and passes to create.
		super(2, (Continuation) continuation);
		this.$callback = (Function1<List<Destination>, Unit>) (Function1) function1;
		this.this$0 = defaultDestinationRepository;
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new RecentDestinationsCoroutine(this.$callback, this.this$0, (Continuation) continuation);
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		return ((RecentDestinationsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Object invokeSuspend(Object obj) {
		IntrinsicsKt.getCOROUTINE_SUSPENDED();
		// If the coroutine was resumed with a failure, it is rethrown here and the callback never
		// runs.
		ResultKt.throwOnFailure(obj);
		List<Destination> recentSync = this.this$0.destinationDao.getRecentSync();
		Function1<List<Destination>, Unit> function1 = this.$callback;
		// An empty result is reported as null
		if (((Collection) recentSync).isEmpty()) {
			recentSync = null;
		}
		function1.invoke(recentSync);
		return Unit.INSTANCE;
	}
}

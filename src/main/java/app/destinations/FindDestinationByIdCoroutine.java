/*
 * Coroutine body that looks up one destination by its numeric id through the repository's DAO and
 * hands the result to a callback. invoke builds a fresh instance via create, copying the callback,
 * repository and id, then runs invokeSuspend, which finishes in one step without ever suspending.
 * The lookup is a direct blocking call, so it runs on whatever thread executes the coroutine.
 */
package app.destinations;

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

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.DefaultDestinationRepository$findDestinationByID$1", f = "DefaultDestinationRepository.kt", l = {}, m = "invokeSuspend")
public final class FindDestinationByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Function1<Destination, Unit> $callback;
	public final long $id;
	public final DefaultDestinationRepository this$0;

	public FindDestinationByIdCoroutine(Function1<? super Destination, Unit> function1, DefaultDestinationRepository defaultDestinationRepository, final long j, Continuation<? super FindDestinationByIdCoroutine> continuation) {
		// Arity 2 matches the scope and continuation arguments that invoke receives.
		super(2, (Continuation) continuation);
		this.$callback = (Function1<Destination, Unit>) function1;
		this.this$0 = defaultDestinationRepository;
		this.$id = j;
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new FindDestinationByIdCoroutine(this.$callback, this.this$0, this.$id, (Continuation) continuation);
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		return ((FindDestinationByIdCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Object invokeSuspend(Object obj) {
		IntrinsicsKt.getCOROUTINE_SUSPENDED();
		// Rethrows if the coroutine was resumed with a failure, before any lookup is made.
		ResultKt.throwOnFailure(obj);
		Destination destinationByIdSync = this.this$0.destinationDao.getDestinationByIdSync(this.$id);
		// Whatever the DAO returns is passed straight to the callback without any check.
		this.$callback.invoke(destinationByIdSync);
		return Unit.INSTANCE;
	}
}

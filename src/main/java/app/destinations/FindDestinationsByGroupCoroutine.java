/*
 * Coroutine body that reads the destinations of one destination group from the repository's DAO
 * and delivers the list to an action handler. Each start goes through invoke, which clones the
 * captured handler, repository and group number via create and then runs invokeSuspend with Unit.
 * That method completes in a single pass with no suspension point, so the DAO read blocks the
 * thread running it.
 */
package app.destinations;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.fmcore.data.databases.DefaultDestinationRepository;
import nl.talririx.fmcore.models.data.destinations.Destination;

import caltavio.ActionHandler;

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.DefaultDestinationRepository$findDestinationsByDestinationGroup$1", f = "DefaultDestinationRepository.kt", l = {}, m = "invokeSuspend")
public final class FindDestinationsByGroupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	public final ActionHandler $callback;
	// Group number, forwarded unchanged to the DAO query.
	public final int $destinationGroup;
	public final DefaultDestinationRepository this$0;

	public FindDestinationsByGroupCoroutine(ActionHandler actionHandler, DefaultDestinationRepository defaultDestinationRepository, int i, Continuation continuation) {
		super(2, continuation);
		this.$callback = actionHandler;
		this.this$0 = defaultDestinationRepository;
		this.$destinationGroup = i;
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
		return (Continuation<Unit>) (Continuation) new FindDestinationsByGroupCoroutine(this.$callback, this.this$0, this.$destinationGroup, continuation);
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		return ((FindDestinationsByGroupCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
	public final Object invokeSuspend(Object obj) {
		IntrinsicsKt.getCOROUTINE_SUSPENDED();
		// A failed resume value is rethrown here, so neither the query nor the handler runs.
		ResultKt.throwOnFailure(obj);
		DefaultDestinationRepository defaultDestinationRepository = this.this$0;
		int i = this.$destinationGroup;
		List<Destination> destinationsByDeptinationGroupSync = defaultDestinationRepository.destinationDao.getDestinationsByDestinationGroupSync(i);
		// The list reaches the handler unfiltered, including when it is empty.
		this.$callback.invoke(destinationsByDeptinationGroupSync);
		return Unit.INSTANCE;
	}
}

/*
 * Coroutine body that hands the list carried by a successful response, together with a context, to
 * SubscriptionSync.syncProducts and completes with Unit. Context and response are captured at
 * construction; create copies them into a new instance bound to the given continuation, and invoke
 * builds that instance and runs its body at once.
 */
package app.parse;

import android.content.Context;

import java.util.List;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import nl.talririx.fmcore.models.data.sealed.ResultWrapper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
				  c = "nl.talririx.utils.parse.ParseUtil$validateSubscriptions$2",
				  f = "ParseUtil.kt",
				  l = {},
				  m = "invokeSuspend"
		  )
public final class ValidateSubscriptionsAction extends SuspendLambda implements Function2<Object, Object, Object> {
	public final Context $context;
	public final ResultWrapper.Success.ResponseWithData $data;

	@Override
	public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
		return (Continuation<Unit>)(Continuation)(new ValidateSubscriptionsAction(this.$context, this.$data, completion));
	}

	@Override
	public final Object invoke(final Object value, final Object completion) {
		// The first argument is cast to CoroutineScope but otherwise unused; the fresh instance
		// runs with Unit as its resume value.
		return (Object)((ValidateSubscriptionsAction)(Object)this.create((CoroutineScope)value, (Continuation)completion))
					   .invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Rethrows if the coroutine was resumed with a failure, so syncProducts runs only on a
		// successful resume.
		ResultKt.throwOnFailure(result);
		List data = (List)this.$data.getData();
		SubscriptionSync.syncProducts(this.$context, data);
		return Unit.INSTANCE;
	}

	public ValidateSubscriptionsAction(final Context context, final ResultWrapper.Success.ResponseWithData responseWithData, final Continuation continuation) {
		// Arity 2 matches the two-argument invoke.
		super(2, continuation);
		this.$context = context;
		this.$data = responseWithData;
	}
}

package app.parse;

import android.content.Context;

import java.util.List;

import la.c0_2;

import nl.talririx.fmcore.models.data.sealed.ResultWrapper;

import td.e0_2;

import za.p_2;

@ra.e(
				  c = "nl.talririx.utils.parse.ParseUtil$validateSubscriptions$2",
				  f = "ParseUtil.kt",
				  l = {},
				  m = "invokeSuspend"
		  )
public final class ValidateSubscriptionsAction extends ra.i implements p_2 {
	public final Context $context;
	public final ResultWrapper.Success.ResponseWithData $data;

	@Override
	public final pa.e<c0_2> create(final Object value, final pa.e<?> completion) {
		// Each call builds a new instance carrying the same context and response data.
		return (pa.e<c0_2>)(pa.e)(new ValidateSubscriptionsAction(this.$context, this.$data, completion));
	}

	@Override
	public final Object invoke(final Object value, final Object completion) {
		return (Object)((ValidateSubscriptionsAction)(Object)this.create((e0_2)value, (pa.e)completion))
					   .invokeSuspend(c0_2.a);
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		qa.a_2 suspended = qa.a_2.COROUTINE_SUSPENDED;
		la.p_2.b(result);
		// The response data must be a List, because it is cast here before being passed to
		// syncProducts with the context.
		List data = (List)this.$data.getData();
		ParseUtil.syncProducts(this.$context, data);
		return c0_2.a;
	}

	public ValidateSubscriptionsAction(final Context context, final ResultWrapper.Success.ResponseWithData responseWithData, final pa.e continuation) {
		super(2, continuation);
		this.$context = context;
		this.$data = responseWithData;
	}
}

/*
 * Continuation state for SubscriptionSync.validateSubscriptions: it keeps the resume result, a
 * saved value and a label, and on resumption calls back into that method with itself.
 */
package app.parse;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(
				  c = "nl.talririx.utils.parse.ParseUtil",
				  f = "ParseUtil.kt",
				  l = {149, 151},
				  m = "validateSubscriptions"
		  )
public final class ValidateSubscriptionsContinuation extends ContinuationImpl {
	public Object L$0;
	public int label;
	public Object result;
	public final SubscriptionSync this$0;

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Setting the sign bit marks the label before re-entry, while its lower bits keep their
		// value.
		this.label = this.label | Integer.MIN_VALUE;
		return this.this$0.validateSubscriptions(null, this);
	}

	public ValidateSubscriptionsContinuation(final SubscriptionSync parseUtil, final ContinuationImpl continuation) {
		super(continuation);
		this.this$0 = parseUtil;
	}
}

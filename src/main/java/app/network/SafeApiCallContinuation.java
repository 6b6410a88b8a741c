/*
 * Saved state for safeApiCallSuspend: the value it resumes with, the step label, the handler being
 * called and the current attempt number, all kept across its suspensions.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;

@DebugMetadata(
   c = "nl.talririx.fmcore.utils.webservice.NetworkUtilKt",
   f = "NetworkUtil.kt",
   l = {70, 79, 88},
   m = "safeApiCallStoppingOnClientError"
)
public final class SafeApiCallContinuation<T> extends ContinuationImpl {
   public Object result;
   public int label;
   public Function1 handler;
   public int attempt;

   public SafeApiCallContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit on label marks a resumption before safeApiCallSuspend is re-entered with this
      // frame.
      this.label |= Integer.MIN_VALUE;
      return NetworkUtilKt.safeApiCallSuspend(0, null, this);
   }
}

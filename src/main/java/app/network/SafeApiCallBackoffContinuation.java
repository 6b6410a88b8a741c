/*
 * Saved state for the retrying API call. Besides the resume value and step label, it keeps the
 * handler, error callback, retry limit, delay, current attempt and logger so they survive each
 * suspension between attempts.
 */
package app.network;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function1;
import org.slf4j.Logger;

@DebugMetadata(
   c = "nl.talririx.fmcore.utils.webservice.NetworkUtilKt",
   f = "NetworkUtil.kt",
   l = {123, 154, 156},
   m = "safeApiCallWithBackoff"
)
public final class SafeApiCallBackoffContinuation<T> extends ContinuationImpl {
   public Object result;
   public int label;
   public Function1 handler;
   public Function1 onError;
   public int maxRetries;
   public int delay;
   public int attempt;
   public Logger logger;

   public SafeApiCallBackoffContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks label's sign bit so the frame counts as resumed, then re-enters retryWithDelay with
      // it.
      this.label |= Integer.MIN_VALUE;
      return NetworkUtilKt.retryWithDelay(0, 0, null, null, null, this);
   }
}

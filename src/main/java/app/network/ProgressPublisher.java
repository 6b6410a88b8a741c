/*
 * A two-argument suspend lambda that delivers one progress update, bytes read and total bytes, to
 * an optional callback. create copies the captured callback and counts into a new instance bound
 * to a fresh completion. invoke builds that copy and runs it at once, and invokeSuspend does the
 * work without suspending.
 */
package app.network;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "nl.talririx.fmcore.utils.webservice.NetworkUtilKt$publishProgress$2",
   f = "NetworkUtil.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ProgressPublisher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Function2<Long, Long, Unit> progressCallback;
   public final long bytesRead;
   public final long totalBytes;

   public ProgressPublisher(Function2<? super Long, ? super Long, Unit> progressCallback, long bytesRead, long totalBytes, Continuation<? super ProgressPublisher> completion) {
      super(2, (Continuation) completion);
      this.progressCallback = (Function2<Long, Long, Unit>) progressCallback;
      this.bytesRead = bytesRead;
      this.totalBytes = totalBytes;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) (new ProgressPublisher(this.progressCallback, this.bytesRead, this.totalBytes, (Continuation) completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invoke runs on a new instance, so repeated calls never share continuation state.
      return ((ProgressPublisher) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown before the callback runs.
      ResultKt.throwOnFailure(result);
      Function2<Long, Long, Unit> callback = this.progressCallback;
      Unit unit;
      if (callback != null) {
         // For example, bytesRead 512 and totalBytes 2048 arrive boxed as 512L and 2048L; a null
         // callback makes the lambda return null instead of Unit.
         callback.invoke(new Long(this.bytesRead), new Long(this.totalBytes));
         unit = Unit.INSTANCE;
      } else {
         unit = null;
      }

      return unit;
   }
}

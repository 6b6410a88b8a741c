/*
 * Suspend lambda that turns the JSON body of a successful response into a list of
 * average-speed-check DTOs for one page index. The coroutine machinery calls invoke with a scope
 * and a continuation. invoke calls create, which copies data and pageIndex into a fresh instance
 * bound to that continuation, then runs invokeSuspend on it with Unit. invokeSuspend parses
 * synchronously and never suspends, so the parsed list is returned directly as the lambda's
 * result.
 */
package app.avgspeed;

import com.google.gson.JsonObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nl.talririx.fmcore.data.api.util.ParseAvgSpeedCheckUtilKt;
import nl.talririx.fmcore.models.data.sealed.ResultWrapper;

@DebugMetadata(
   c = "nl.talririx.fmcore.data.datamanager.avgspeedchecks.AvgSpeedCheckDataService$updateDataForCountry$avgSpeedChecks$1",
   f = "AvgSpeedCheckDataService.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AvgSpeedChecksFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   // invokeSuspend casts getData() to JsonObject, so a response whose payload is any other type
   // fails there with ClassCastException.
   public final ResultWrapper.Success.ResponseWithData data;
   public final int pageIndex;

   public AvgSpeedChecksFetcher(ResultWrapper.Success.ResponseWithData data, int pageIndex, Continuation continuation) {
      // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
      super(2, continuation);
      this.data = data;
      this.pageIndex = pageIndex;
   }

   public final Object invokeSuspend(Object o) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows when the value passed in is a failure result, so parsing runs only on a normal
      // start.
      ResultKt.throwOnFailure(o);
      return ParseAvgSpeedCheckUtilKt.toAvgSpeedCheckDtoList((JsonObject)data.getData(), this.pageIndex);
   }

   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The new instance keeps the same response and page index, so every run parses the same
      // input.
      return (Continuation<Unit>)(Continuation)(new AvgSpeedChecksFetcher(this.data, this.pageIndex, completion));
   }

   public final Object invoke(Object scope, Object continuation) {
      // The scope is cast but not used by the body.
      return ((AvgSpeedChecksFetcher)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }
}

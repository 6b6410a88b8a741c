/*
 * Combines two Boolean inputs into one by logical AND, as a suspend lambda that takes two values
 * and a continuation. invoke unboxes the inputs, stores them in a new instance tied to the given
 * continuation and runs invokeSuspend on it at once, so the result comes back without suspending.
 */
package app.featureflags;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "nl.talririx.providers.pro.DefaultProFeatureProvider$actualSpeedEnabled$1", f = "DefaultProFeatureProvider.kt", l = {}, m = "invokeSuspend")
public final class ActualSpeedEnabledFlow extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public boolean first;
   public boolean second;

   public ActualSpeedEnabledFlow(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg, Object continuation) {
      // Both inputs must be non-null Booleans; anything else fails at the cast or the unboxing.
      boolean firstValue = ((Boolean) firstArg).booleanValue();
      boolean secondValue = ((Boolean) secondArg).booleanValue();
      Continuation completion = (Continuation) continuation;
      ActualSpeedEnabledFlow flow = new ActualSpeedEnabledFlow(3, completion);
      flow.first = firstValue;
      flow.second = secondValue;
      return flow.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean enabled = this.first;
      // For example, true and false give false; only true and true give true.
      enabled &= this.second;
      return enabled;
   }
}

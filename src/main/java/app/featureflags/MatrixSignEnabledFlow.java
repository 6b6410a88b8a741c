/*
 * Combines two Boolean inputs into one that is false only when the first is true and the second is
 * false. invoke unboxes both inputs, copies them into a new instance bound to the given
 * continuation and calls invokeSuspend directly, so the value returns at once.
 */
package app.featureflags;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

@DebugMetadata(c = "nl.talririx.providers.pro.DefaultProFeatureProvider$matrixSignEnabled$1", f = "DefaultProFeatureProvider.kt", l = {}, m = "invokeSuspend")
public final class MatrixSignEnabledFlow extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public boolean first;
   public boolean second;

   public MatrixSignEnabledFlow(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg, Object continuation) {
      boolean firstValue = ((Boolean) firstArg).booleanValue();
      boolean secondValue = ((Boolean) secondArg).booleanValue();
      Continuation completion = (Continuation) continuation;
      // Each call builds its own instance, so the values from one call never overwrite those of
      // another.
      MatrixSignEnabledFlow flow = new MatrixSignEnabledFlow(3, completion);
      flow.first = firstValue;
      flow.second = secondValue;
      return flow.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      boolean enabled = this.first;
      // If the first is false, the result is true whatever the second is; if the first is true,
      // the result equals the second.
      enabled = !enabled | this.second;
      return enabled;
   }
}

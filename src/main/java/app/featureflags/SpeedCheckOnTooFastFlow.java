package app.featureflags;

import la.c0_2;
import la.p_2;

import ra.i;

import za.q_2;

/**
 * Combines two boolean values into one flag. Each invoke builds a fresh instance holding the pair,
 * so calls never share state.
 */
@ra.e(c = "nl.talririx.providers.pro.DefaultProFeatureProvider$speedCheckOnTooFast$1", f = "DefaultProFeatureProvider.kt", l = {}, m = "invokeSuspend")
public final class SpeedCheckOnTooFastFlow extends i implements q_2 {
   public boolean first;
   public boolean second;

   public SpeedCheckOnTooFastFlow(int arity, pa.e completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg, Object continuation) {
      boolean firstValue = ((Boolean) firstArg).booleanValue();
      boolean secondValue = ((Boolean) secondArg).booleanValue();
      pa.e completion = (pa.e) continuation;
      SpeedCheckOnTooFastFlow flow = new SpeedCheckOnTooFastFlow(3, completion);
      flow.first = firstValue;
      flow.second = secondValue;
      return flow.invokeSuspend(c0_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      qa.a_2 suspended = qa.a_2.COROUTINE_SUSPENDED;
      p_2.b(result);
      // True only when both values are true, e.g. (true, false) gives false; the non-short-circuit
      // &= only reads two plain booleans.
      boolean enabled = this.first;
      enabled &= this.second;
      return enabled;
   }
}

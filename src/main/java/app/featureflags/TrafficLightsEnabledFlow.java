package app.featureflags;

import la.c0_2;
import la.p_2;

import ra.i;

import za.q_2;

/**
 * Combines two boolean values into one flag. Each invoke builds a fresh instance holding the pair,
 * so calls never share state.
 */
@ra.e(c = "nl.talririx.providers.pro.DefaultProFeatureProvider$trafficLightsEnabled$1", f = "DefaultProFeatureProvider.kt", l = {}, m = "invokeSuspend")
public final class TrafficLightsEnabledFlow extends i implements q_2 {
   public boolean first;
   public boolean second;

   public TrafficLightsEnabledFlow(int arity, pa.e completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object firstArg, Object secondArg, Object continuation) {
      boolean firstValue = ((Boolean) firstArg).booleanValue();
      boolean secondValue = ((Boolean) secondArg).booleanValue();
      pa.e completion = (pa.e) continuation;
      TrafficLightsEnabledFlow flow = new TrafficLightsEnabledFlow(3, completion);
      flow.first = firstValue;
      flow.second = secondValue;
      return flow.invokeSuspend(c0_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      qa.a_2 suspended = qa.a_2.COROUTINE_SUSPENDED;
      p_2.b(result);
      // True unless first is true and second false: (true, false) gives false, while (false,
      // false) and (true, true) give true.
      boolean enabled = this.first;
      enabled = !enabled | this.second;
      return enabled;
   }
}

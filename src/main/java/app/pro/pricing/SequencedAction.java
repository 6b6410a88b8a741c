/*
 * Wraps another no-argument action and runs it on invoke, returning Unit instead of whatever the
 * wrapped action returns. The stored kind has no effect on what happens.
 */
package app.pro.pricing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequencedAction implements Function0 {
   public final int kind;
   public final Function0 action;

   public SequencedAction(Function0 action, int kind) {
      this.kind = kind;
      // A null action is accepted here and fails only at invoke, with NullPointerException.
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // Every kind simply forwards to the wrapped action.
      switch (this.kind) {
         case 0:
            {
               this.action.invoke();
               return Unit.INSTANCE;
            }
         default:
            {
               this.action.invoke();
               return Unit.INSTANCE;
            }
      }
   }
}

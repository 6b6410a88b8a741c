/*
 * Wraps a no-argument action and calls it on each invoke, always returning Unit and discarding the
 * inner result. The kind field is kept but every value takes the same path.
 */
package app.pro.pricing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WrappingAction implements Function0 {
   public final int kind;
   public final Function0 action;

   public WrappingAction(Function0 action, int kind) {
      this.kind = kind;
      // The action is not checked here, so a null one fails only when invoke runs.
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

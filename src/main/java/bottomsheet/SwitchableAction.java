/*
 * Zero-argument callback whose kind decides how the wrapped action runs. With kind 0 a null action
 * is ignored. With any other kind the action is invoked directly, so a null action there throws
 * NullPointerException.
 */
package bottomsheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {
   public final int kind;
   public final Function0 action;

   public SwitchableAction(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         Function0 target = this.action;
         if(target != null) {
            target.invoke();
         }
         break;
      default:
         this.action.invoke();
      }

      return Unit.INSTANCE;
   }
}

package bottomsheet;

import la.c0_2;

import za.a_2;

/**
 * Kind 0 ignores a null action; any other kind calls it directly and needs it non-null.
 */
public final class SwitchableAction implements a_2 {
   public final int kind;
   public final a_2 action;

   public SwitchableAction(a_2 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         a_2 target = this.action;
         if(target != null) {
            target.invoke();
         }
         break;
      default:
         this.action.invoke();
      }

      return c0_2.a;
   }
}

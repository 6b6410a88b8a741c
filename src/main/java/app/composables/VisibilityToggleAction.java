/*
 * Adapts a tap on a checkable row into a call of the caller's onToggle callback.
 */
package app.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VisibilityToggleAction implements Function1 {
   public final Function1 onToggle;
   public final boolean visible;

   public VisibilityToggleAction(final Function1 onToggle, final boolean visible) {
      this.onToggle = onToggle;
      this.visible = visible;
   }

   /**
    * The incoming value is ignored. The callback gets the inverse of the visible value captured at
    * creation, so visible true sends false, and a null callback does nothing.
    */
   public final void invoke(boolean it) {
      Function1 toggle = this.onToggle;
      if (toggle != null) {
         toggle.invoke(!this.visible);
      }

   }

   @Override
   public final Object invoke(Object p1) {
      this.invoke(((Boolean)p1).booleanValue());
      return Unit.INSTANCE;
   }
}

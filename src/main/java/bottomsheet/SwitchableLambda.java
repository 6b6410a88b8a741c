/*
 * Rerun body shared by two composables and chosen by kind. Kind 0 calls
 * PermissionBottomSheetHeader with two strings. Any other kind calls MenuItemImpl.rateAppMenuItem
 * with a callback and a Modifier. Both branches set bit 0 of the stored changed mask, for example
 * 0 becomes 1, and both ignore invoke's changed argument.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.menu.items.MenuItemImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2 {
   public final int kind;
   public final Object firstArg;
   public final Object secondArg;
   public final int changedFlags;

   public SwitchableLambda(int changedFlags, int kind, Object firstArg, Object secondArg) {
      this.kind = kind;
      this.firstArg = firstArg;
      this.secondArg = secondArg;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      int kind = this.kind;
      Composer composer = (Composer) composerObject;
      switch(kind) {
      // Kind 0 needs firstArg and secondArg to be Strings or null; any other type throws
      // ClassCastException at the cast.
      case 0: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         PermissionBottomSheetKt.PermissionBottomSheetHeader((String) this.firstArg, (String) this.secondArg, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         // For other kinds, firstArg must be an Function0 and secondArg a Modifier.
         Function0 action = (Function0) this.firstArg;
         // rateAppMenuItem takes the flags and composer first, then the modifier, then the action,
         // a different order from the header call.
         MenuItemImpl.rateAppMenuItem(updatedFlags, composer, (Modifier) this.secondArg, action);
         return Unit.INSTANCE;
      }
      }
   }
}

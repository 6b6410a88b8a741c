/*
 * Rerun body that calls DragHandle with the captured modifier, color and default mask. It sets bit
 * 0 of the stored changed mask first (for example 2 becomes 3) and never reads invoke's changed
 * argument.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SpacerLambda implements Function2 {
   public final long color;
   public final int changedFlags;
   public final int defaultFlags;
   public final Modifier.Companion modifier;

   public SpacerLambda(Modifier.Companion modifier, long color, int changedFlags, int defaultFlags) {
      this.modifier = modifier;
      this.color = color;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      DefaultBottomSheetKt.DragHandle(this.modifier, this.color, composer, updatedFlags, this.defaultFlags);
      return Unit.INSTANCE;
   }
}

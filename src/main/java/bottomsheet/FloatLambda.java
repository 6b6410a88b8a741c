/*
 * Rerun body for Scrim that replays the captured modifier, color, alpha and content. It sets bit 0
 * of the stored changed mask first and never reads invoke's changed argument.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FloatLambda implements Function2 {
   public final float alpha;
   public final long color;
   public final ComposableLambda content;
   public final int changedFlags;
   public final Modifier.Companion modifier;

   public FloatLambda(Modifier.Companion modifier, long color, float alpha, ComposableLambda content, int changedFlags) {
      this.modifier = modifier;
      this.color = color;
      this.alpha = alpha;
      this.content = content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      // For example a stored mask of 0 becomes 1 before updateChangedFlags, which makes Scrim
      // recompose rather than skip.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      DefaultBottomSheetKt.Scrim(this.modifier, this.color, this.alpha, (Function2) this.content, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}

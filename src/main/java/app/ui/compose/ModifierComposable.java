/*
 * Restart body for one lane item. When Compose recomposes the scope it calls invoke with a
 * composer, and this re-runs vriItemView with the modifier, lane info and both flags captured at
 * creation.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.guidance.LaneInfo2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {

   public final Modifier.Companion modifier;
   public final LaneInfo2 state;
   public final boolean enabled;
   public final boolean visible;
   public final int changedFlags;

   public ModifierComposable(Modifier.Companion modifier, LaneInfo2 state, boolean enabled, boolean visible, int changedFlags) {
      this.modifier = modifier;
      this.state = state;
      this.enabled = enabled;
      this.visible = visible;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      ((Integer) changed).getClass();
      // The changed argument is only null-checked. The captured flags get their low bit set, which
      // Compose reads as a forced recomposition, before updateChangedFlags adjusts them.
      int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
      LaneInfo2 state = this.state;
      boolean enabled = this.enabled;
      boolean visible = this.visible;
      VriViewKt.vriItemView(this.modifier, state, enabled, visible, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}

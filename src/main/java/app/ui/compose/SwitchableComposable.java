/*
 * Restart body for two composables picked by kind: kind 0 redraws vriView from a modifier and
 * view-model state, and any other kind the positive rating button. The constructor takes the flags
 * and kind first, then the two values whose types depend on kind.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.flow.combine.AppTopContentViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import rating.buttons.ButtonsKt;

public final class SwitchableComposable implements Function2 {
   public final int kind;
   public final Object content;
   public final Object data;
   public final int changedFlags;

   public SwitchableComposable(int changedFlags, int kind, Object content, Object data) {
      this.kind = kind;
      this.content = content;
      this.data = data;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      ((Integer) changed).getClass();
      switch(kind) {
      case 0: {
         // The flags get the forced-recomposition low bit before updateChangedFlags; the call
         // arguments are the captured fields, cast to this branch's types.
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         Modifier modifier = (Modifier)this.content;
         AppTopContentViewModel.VriState state = (AppTopContentViewModel.VriState)this.data;
         VriViewKt.vriView(modifier, state, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         Function0 onClick = (Function0)this.content;
         // In this branch content is the click action and data the modifier, the reverse of kind
         // 0, where content is the modifier.
         ButtonsKt.PositiveRatingButton(onClick, (Modifier.Companion)this.data, composer, updatedFlags, 0);
         return Unit.INSTANCE;
      }
      }
   }
}

/*
 * Replays one of two screen calls when a restart scope recomposes, choosing by the id fixed at
 * construction. Id 0 reruns ProThankYouScreen with a ProType and a Function0. Any other id reruns
 * ScreenContent with a ScreenUiState and a Function1. The state and callback are stored untyped
 * and cast at replay, so the id must match the types supplied.
 */
package app.pro.pricing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.screens.ScreenContentKt;
import app.state.ScreenUiState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.activities.pro.ProType;

public final class ScreenContentInvoker implements Function2 {
   public final int $switchingId;
   public final Modifier.Companion $modifier;
   /**
    * Holds a ProType for id 0 and a ScreenUiState for any other id. A mismatch surfaces as
    * ClassCastException on replay.
    */
   public final Object $uiState;
   /**
    * Declared as the general Function type because the two branches need different arities.
    */
   public final Function $onEventCallback;
   public final int $changed;

   public ScreenContentInvoker(Modifier.Companion $modifier, Object $uiState, Function $onEventCallback, int changed, int switchingId) {
      this.$switchingId = switchingId;
      this.$modifier = $modifier;
      this.$uiState = $uiState;
      this.$onEventCallback = $onEventCallback;
      this.$changed = changed;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      int switchingId = this.$switchingId;
      // The second generic argument is ignored, and the flags come from the stored change value.
      Composer composer = (Composer)composerArg;
      // The id selects which screen is recomposed with the captured arguments.
      switch (switchingId) {
         case 0:
            {
               // Setting bit 1 forces the replayed call to recompose. updateChangedFlags adapts
               // the stored flags for the new invocation.
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
               ProType plan = (ProType)this.$uiState;
               Function0 onNavigation = (Function0)this.$onEventCallback;
               ProThankYouScreenKt.ProThankYouScreen(this.$modifier, plan, onNavigation, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
         default:
            {
               // Same flag handling as id 0. Only the target screen and the casts differ.
               int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
               ScreenUiState uiState = (ScreenUiState)this.$uiState;
               Function1 onEvent = (Function1)this.$onEventCallback;
               ScreenContentKt.ScreenContent(this.$modifier, uiState, onEvent, composer, updateChangedFlags);
               return Unit.INSTANCE;
            }
      }
   }
}

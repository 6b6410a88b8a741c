/*
 * Restart body for two unrelated composables selected by kind: kind 0 redraws lane guidance for a
 * MapLibre direction, and any other kind redraws the sound-off popup. The field names fit neither
 * branch fully; in the default branch context is an Android Context, callback a one-argument
 * function and directions a no-argument function.
 */
package app.ui.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.popup.SoundOffPopupKt;
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavigationComposable implements Function2 {
   public final int kind;
   public final Object context;
   public final Object callback;
   public final Object directions;
   public final int changedFlags;

   public NavigationComposable(Object context, Object callback, Object directions, int changedFlags, int kind) {
      this.kind = kind;
      this.context = context;
      this.callback = callback;
      this.directions = directions;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      Integer changedValue = (Integer) changed;
      switch(kind) {
      case 0: {
         // The changed value is only checked for null. The default branch does this through
         // intValue instead of getClass, with the same NullPointerException on null.
         changedValue.getClass();
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         List lanes = (List)this.callback;
         MapLibreNavigationDirection direction = (MapLibreNavigationDirection)this.directions;
         // In this branch the context field holds the modifier and callback holds the lane list.
         VriViewKt.vriByDirectionType((Modifier.Companion)this.context, lanes, direction, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      default: {
         changedValue.intValue();
         int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
         SoundOffPopupKt.showSoundOffPopup((Context)this.context, (Function1)this.callback, (Function0)this.directions, composer, updatedFlags);
         return Unit.INSTANCE;
      }
      }
   }
}

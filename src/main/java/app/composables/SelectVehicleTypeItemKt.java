/*
 * Renders one selectable vehicle-type row in Jetpack Compose by handing its data to
 * CheckableItemKt.CheckableItemStyled. The item's title goes straight through, the label text
 * fills the callee's title slot through CheckableItemText, and the subtitle is shown through
 * VehicleTypeLabelContent only while visible is true. Taps reach the caller through a remembered
 * VisibilityToggleAction, which reports the opposite of the current visible value. The function
 * first works out which arguments changed and skips its body when nothing did. When the runtime
 * returns a restart scope, it registers SelectVehicleTypeItemLambda so the runtime can rerun the
 * function with the same arguments.
 */
package app.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import listitem.CheckableItemKt;

public final class SelectVehicleTypeItemKt {
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public static final void SelectVehicleTypeItem(Modifier modifier
                                                , String title
                                                , String label
                                                , String subtitle
                                                , boolean visible
                                                , Function1<? super Boolean, Unit> onToggle
                                                , Composer $composer
                                                , int $changed) {
      $composer = $composer.startRestartGroup(-373632618);

      int $dirty = $changed;
      // Each parameter owns a three-bit group in $changed, starting at bit 1 and moving up three
      // bits per parameter. If the caller left a group at zero, the value is compared here, which
      // sets the higher bit for changed and the lower bit for unchanged. For example, title uses
      // mask 48, with 32 for changed and 16 for unchanged.
      if ((($changed & 6) == 0)) {
         if (($composer.changed(modifier))) {
            $dirty = $changed | 4;
         } else {
            $dirty = $changed | 2;
         }
      }

      if ((($changed & 48) == 0)) {
         if ($composer.changed(title)) {
            $dirty |= 32;
         } else {
            $dirty |= 16;
         }
      }

      if ((($changed & 384) == 0)) {
         if ($composer.changed(label)) {
            $dirty |= 256;
         } else {
            $dirty |= 128;
         }
      }

      if ((($changed & 3072) == 0)) {
         if ($composer.changed(subtitle)) {
            $dirty |= 2048;
         } else {
            $dirty |= 1024;
         }
      }

      if ((($changed & 24576) == 0)) {
         if ($composer.changed(visible)) {
            $dirty |= 16384;
         } else {
            $dirty |= 8192;
         }
      }

      if((($changed & 196608) == 0)) {
         // The callback is compared by instance rather than by equality.
         if ($composer.changedInstance(onToggle)) {
            $dirty |= 131072;
         } else {
            $dirty |= 65536;
         }
      }

      // The mask 74899 keeps every parameter's lower flag plus bit 0, and 74898 is all six
      // unchanged flags with bit 0 clear. The body is skipped only when every argument was
      // unchanged, the call is not forced and the composer is skipping.
      if ((($dirty & 74899) != 74898 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-373632618, $dirty, -1, "nl.talririx.design_lib.composables.vehicleype.SelectVehicleTypeItem (SelectVehicleTypeItem.kt:22)");
         }

         ComposableLambda labelExt = ComposableLambdaKt.rememberComposableLambda(-870280529, true, new VehicleTypeLabelContent(visible, subtitle), $composer, 54);
         ComposableLambda titleExt = ComposableLambdaKt.rememberComposableLambda(456869272, true, new CheckableItemText(label), $composer, 54);
         $composer.startReplaceGroup(-215371212);

         // the toggle action is recreated when the callback or the visibility changed
         boolean invalid = (($dirty & 458752) == 131072) | (($dirty & 57344) == 16384);

         Object value$iv = $composer.rememberedValue();
         // A new action is built on first composition, when the slot is still empty, or when the
         // flags above mark a change; otherwise the stored one is reused.
         if (invalid || value$iv == Composer.Companion.getEmpty()) {
            value$iv = new VisibilityToggleAction(onToggle, visible);
            $composer.updateRememberedValue(value$iv);
         }

         Function1 toggleAction = (Function1)value$iv;
         $composer.endReplaceGroup();

         // Flags are remapped to the callee's slots. Modifier bits pass through with & 14,
         // title bits with & 112. Visible bits shift up nine
         // places, so 16384 becomes 8388608. 27648 sets a fixed pair for the two remembered
         // lambdas.
         CheckableItemKt.CheckableItemStyled(modifier, title, 0L, (kotlin.jvm.functions.Function2) labelExt, (kotlin.jvm.functions.Function3) titleExt, null, visible, null, null, 0L, toggleAction, $composer, $dirty & 14 | 27648 | $dirty & 112 | $dirty << 9 & 29360128, 0, 3940);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdateScope finalScope = $composer.endRestartGroup();
      if (finalScope != null) {
         Function2 restart = new SelectVehicleTypeItemLambda(modifier, title, label, subtitle, visible, onToggle, $changed);
         finalScope.updateScope(restart);
      }
   }
}

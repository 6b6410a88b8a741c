/*
 * Composable body that hands the captured PaddingValues to a three-argument content lambda,
 * together with the current composer and a changed mask of 0.
 */
package bottomsheet;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class PaddedContent implements Function2 {
   public final ComposableLambda content;
   public final PaddingValues paddingValues;

   public PaddedContent(ComposableLambda content, PaddingValues paddingValues) {
      this.content = content;
      this.paddingValues = paddingValues;
   }

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      // When the low two bits equal 2 and the composer is skipping, the content is skipped and
      // keeps its earlier layout.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(694499485, changed, -1, "nl.talririx.design_lib.composables.bottomsheet.DefaultBottomSheet.<anonymous>.<anonymous> (DefaultBottomSheet.kt:204)");
         }

         // The mask is boxed with Integer.valueOf because ComposableLambda.invoke takes Objects.
         // The arguments go padding, composer, mask.
         this.content.invoke(this.paddingValues, composer, Integer.valueOf(0));
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}

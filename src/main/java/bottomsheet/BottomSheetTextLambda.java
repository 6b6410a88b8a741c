/*
 * Singleton preview content that renders PermissionBottomSheetContent with six fixed sample
 * strings, false and two nulls. PermissionSheetLambdas wraps it under the same key it uses as its
 * trace id.
 */
package bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BottomSheetTextLambda implements Function2 {
   public static final BottomSheetTextLambda INSTANCE = new BottomSheetTextLambda();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      // Bits 0 to 1 equal to 2 with a skipping composer mean nothing changed, so the group is
      // skipped.
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(860270781, changed, -1, "nl.talririx.design_lib.composables.bottomsheet.ComposableSingletons$PermissionBottomSheetKt.lambda-2.<anonymous> (PermissionBottomSheet.kt:260)");
         }

         // The texts are fixed literals, so recomposition always shows the same content; the two
         // trailing ints are this call's fixed masks.
         PermissionBottomSheetKt.PermissionBottomSheetContent("Flitser 50 km/u", "Hoe laat thuis?", "Meldingen ontvangen?", "Word altijd gewaarschuwd, ook als je een andere app open hebt.", "Ja", "Misschien later", false, null, null, composer, 1797558, 384);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}

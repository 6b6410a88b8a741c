/*
 * Singleton preview content that reads the current ColorTheme from the ColorResources.localColors
 * composition local. It then draws a CircularProgressIndicator in that theme's primary default
 * color. The theme read sits in its own replace group inside the skip check.
 */
package bottomsheet;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.ColorResources;
import app.theme.ColorTheme;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
   public static final ProgressIndicatorLambda INSTANCE = new ProgressIndicatorLambda();

   @Override
   public final Object invoke(Object composerObject, Object changedObject) {
      Composer composer = (Composer) composerObject;
      int changed = ((Number) changedObject).intValue();
      if((changed & 3) != 2 || !composer.getSkipping()) {
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(234707843, changed, -1, "nl.talririx.design_lib.composables.bottomsheet.ComposableSingletons$PermissionBottomSheetKt.lambda-1.<anonymous> (PermissionBottomSheet.kt:231)");
         }

         // The inner replace group and its trace pair wrap only the theme lookup. The nested
         // traceEventEnd closes that trace before the outer one closes after the indicator.
         composer.startReplaceGroup(-1728809788);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1728809788, 6, -1, "nl.talririx.design_lib.themes.FMXTheme.<get-colors> (Theme.kt:90)");
         }

         // consume returns the value supplied by the nearest provider of localColors above this
         // point in the composition.
         ColorTheme colors = composer.consume(ColorResources.localColors);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         composer.endReplaceGroup();
         // Only the color is taken from the theme; the indicator is drawn on every pass that isn't
         // skipped.
         ProgressIndicatorKt.CircularProgressIndicator_LxG7B9w(null, colors.getPrimaryColors().getDefault(), 0.0F, 0L, 0, composer, 0, 29);
         if(ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}

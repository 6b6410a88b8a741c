/*
 * Draws a single check icon loaded from a vector drawable resource as composable content. The
 * typed invoke does the drawing, and the generic invoke unpacks the boxed composer and flags for
 * callers that hold it as a two-argument function.
 */
package app.pro.pricing;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.VectorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.R;

public final class ProPricingCompareIconLambda implements Function2 {
   public static final ProPricingCompareIconLambda INSTANCE = new ProPricingCompareIconLambda();

   public ProPricingCompareIconLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // The low two bits equal 2 only when no input changed. The body is skipped through
      // skipToGroupEnd only if that holds and the composer is also skipping. Otherwise it runs.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         // Tracing brackets the body only while a trace is active, using the same key this lambda
         // is registered under.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(279258474, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProPricingCompareScreenKt.lambda-1.<anonymous> (ProPricingCompareScreen.kt:653)");
         }

         // The vector is resolved from the drawable resource in this composition, and the color
         // and other trailing options are left to the icon's defaults.
         IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_check_rounded_filled, $composer, 54), "", null, 0L, $composer, 48, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the flags from Number. A non-Composer or non-Number argument fails with
      // ClassCastException.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}

/*
 * Composes the thank-you screen for the Pro plan, passing it a navigation callback kept in the
 * composition. The callback is an action with id 0, whose invoke returns Unit and does nothing
 * else.
 */
package app.pro.pricing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.activities.pro.ProType;

public final class ProThankYouNavLambda implements Function2 {
   public static final ProThankYouNavLambda INSTANCE = new ProThankYouNavLambda();

   public ProThankYouNavLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skips the body only when the flags report no change and the composer is in skipping mode.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1090996105, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProThankYouScreenKt.lambda-2.<anonymous> (ProThankYouScreen.kt:165)");
         }

         final ProType.ProTypePro proType = ProType.ProTypePro.INSTANCE;
         // The replace group holds one remembered slot. On first composition it holds Empty, so
         // the action is created and stored, and later passes reuse it.
         $composer.startReplaceGroup(-793895982);
         Object remembered = $composer.rememberedValue();
         Object action;
         if (remembered == Composer.Companion.getEmpty()) {
            action = new NavigationDestinationAction(0);
            $composer.updateRememberedValue(action);
         } else {
            action = remembered;
         }

         // The cast holds because this code only ever stores a NavigationDestinationAction in the
         // slot.
         final Function0 onNavigation = (Function0)action;
         $composer.endReplaceGroup();
         // The plan is always the Pro singleton here; the default mask 1 gives the null modifier its default.
         ProThankYouScreenKt.ProThankYouScreen(null, proType, onNavigation, $composer, 432, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Converts the boxed arguments and calls the typed invoke.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}

/*
 * Composes the pricing screen for the Pro plan with a remembered nav controller and two remembered
 * callbacks: one for navigation clicks and one for switching to a family plan. Both callbacks sit
 * in slots of one replace group. They are created on first composition and reused afterwards, so
 * ProPricingScreen receives the same instances each time.
 */
package app.pro.pricing;

import androidx.compose.animation.ReplaceGroups;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.callbacks2.ProLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.activities.pro.ProType;

public final class ProPricingNavLambda implements Function2 {
   public static final ProPricingNavLambda INSTANCE = new ProPricingNavLambda();

   public ProPricingNavLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // Skips the body through skipToGroupEnd only when the flags show no change and the composer
      // is skipping.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-56908119, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProPricingScreenKt.lambda-3.<anonymous> (ProPricingScreen.kt:291)");
         }

         final ProType.ProTypePro proType = ProType.ProTypePro.INSTANCE;
         final NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer, 0);
         // The slots are read in a fixed order inside this group. Reordering them or inserting a
         // conditional slot between them would hand the wrong remembered value to each cast.
         $composer.startReplaceGroup(-279008310);
         Object remembered = $composer.rememberedValue();
         Object value;
         if (remembered == Composer.Companion.getEmpty()) {
            // Created only when the slot holds the Empty sentinel, that is, before anything was
            // stored there.
            value = new ProLambda(1);
            $composer.updateRememberedValue(value);
         } else {
            value = remembered;
         }

         final Function1 onNavigationClicked = (Function1)value;
         // Fetches the next remembered value under a second key. It is compared with Empty in the
         // same way, so the switch callback is created once and then reused.
         remembered = ReplaceGroups.restartAndRemember($composer, -279007222);
         if (remembered == Composer.Companion.getEmpty()) {
            value = new SwitchLambda(0);
            $composer.updateRememberedValue(value);
         } else {
            value = remembered;
         }

         // The casts rely on each slot holding only what this code stored in it, a Function1 in
         // both cases.
         Function1 onSwitchFamilyPlan = (Function1)value;
         $composer.endReplaceGroup();
         // Passes a null modifier, the two callbacks, the controller, the Pro plan and false. The
         // trailing ints are the change and default masks for those positions.
         ProPricingScreensKt.ProPricingScreen(null, onNavigationClicked, onSwitchFamilyPlan, navController, proType, false, $composer, 25008, 33);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Unboxes the generic arguments into the typed invoke. Wrong types fail with
      // ClassCastException.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}

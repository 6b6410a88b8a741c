/*
 * Composes the pricing compare screen with the Pro plan. It first reads the Android context from
 * the composition and registers a configuration manager with the service locator. It then gets a
 * remembered nav controller and a remembered navigation callback and passes them to
 * ProPricingCompareScreen. Because the callback lives in the composition's slot table, later
 * recompositions reuse one instance.
 */
package app.pro.pricing;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import alerts2.AppDependencies;

import app.services.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmx.activities.pro.ProType;

public final class ProPricingCompareNavLambda implements Function2 {
   public static final ProPricingCompareNavLambda INSTANCE = new ProPricingCompareNavLambda();

   public ProPricingCompareNavLambda() {
   }

   public final void invoke(Composer $composer, int $changed) {
      // Runs the body unless nothing changed and the composer allows skipping, in which case it
      // jumps to the end of the group.
      if (($changed & 3) != 2 || !$composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-609699657, $changed, -1, "nl.talririx.fmx.activities.pro.screens.ComposableSingletons$ProPricingCompareScreenKt.lambda-2.<anonymous> (ProPricingCompareScreen.kt:679)");
         }

         // consume reads the current value of the context local, so the context belongs to the
         // host this content is composed in.
         Context context = $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         // Runs on every non-skipped composition, so the locator is set again each time with the
         // factory's instance for this context.
         ServiceLocator.setConfigurationManager(context, AppDependencies.FACTORY.getInstance(context));
         ProType.ProTypePro proType = ProType.ProTypePro.INSTANCE;
         // With no extra navigators, rememberNavController keeps one controller across
         // recompositions.
         NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], $composer, 0);
         // The replace group scopes the remembered slot. rememberedValue returns the Empty
         // sentinel only until a value is stored, so the dispatcher with id 0 is created on first
         // composition and reused afterwards.
         $composer.startReplaceGroup(1442240574);
         Object remembered = $composer.rememberedValue();
         if (remembered == Composer.Companion.getEmpty()) {
            remembered = new UiLambdaDispatcher(0);
            $composer.updateRememberedValue(remembered);
         }

         Function1 onNavigate = (Function1)remembered;
         $composer.endReplaceGroup();
         // A null modifier leaves the screen's default modifier in place.
         ProPricingCompareScreenKt.ProPricingCompareScreen(null, navController, onNavigate, proType, $composer, 3456);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // Casts and unboxes the generic arguments before delegating to the typed invoke, then
      // returns Unit.
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }
}

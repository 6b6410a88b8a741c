/*
 * Creates the three composable lambda singletons of the pricing screen when the class loads: two
 * title blocks and a navigation content block. Each key equals the trace key used inside its
 * wrapped object, and all three are untracked.
 */
package app.pro.pricing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProPricingComposables {
   public static final ComposableLambda titleLambda;
   public static final ComposableLambda titleAltLambda;
   public static final ComposableLambda navigationLambda;

   static {
      titleLambda = ComposableLambdaKt.composableLambdaInstance(-1635627158, false, ProPricingTitleLambda.INSTANCE);
      titleAltLambda = ComposableLambdaKt.composableLambdaInstance(2061207251, false, ProPricingTitleAltLambda.INSTANCE);
      navigationLambda = ComposableLambdaKt.composableLambdaInstance(-56908119, false, ProPricingNavLambda.INSTANCE);
   }
}

/*
 * Builds two composable lambda singletons once in the static initializer, one for the compare icon
 * and one for the compare navigation content. Each integer key equals the key its wrapped object
 * passes to traceEventStart, and false marks both as untracked.
 */
package app.pro.pricing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProPricingCompareComposables {
   public static final ComposableLambda iconLambda;
   public static final ComposableLambda navLambda;

   static {
      iconLambda = ComposableLambdaKt.composableLambdaInstance(279258474, false, ProPricingCompareIconLambda.INSTANCE);
      navLambda = ComposableLambdaKt.composableLambdaInstance(-609699657, false, ProPricingCompareNavLambda.INSTANCE);
   }
}

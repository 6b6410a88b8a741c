/*
 * Creates the two composable lambda singletons of the thank-you screen once when the class loads,
 * a title and a navigation content block. Each key matches the trace key in the object it wraps,
 * and neither is tracked.
 */
package app.pro.pricing;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProThankYouComposables {
   public static final ComposableLambda thankYouTitleLambda;
   public static final ComposableLambda thankYouNavLambda;

   static {
      thankYouTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1839693743, false, ProThankYouTitleLambda.INSTANCE);
      thankYouNavLambda = ComposableLambdaKt.composableLambdaInstance(-1090996105, false, ProThankYouNavLambda.INSTANCE);
   }
}

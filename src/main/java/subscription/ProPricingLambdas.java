/*
 * Holds three shared ComposableLambda instances for the pricing top bar: the title, back icon and
 * close icon. Each wraps a singleton Function2 under the same key that singleton passes to its
 * trace call. They are created once, when the class loads.
 */
package subscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ProPricingLambdas {
	public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(116938904, false, TitleTextLambda.instance);
	public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-1961796514, false, BackIconLambda.instance);
	public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-870121323, false, CloseIconLambda.instance);

}

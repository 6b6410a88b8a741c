/*
 * Holds one shared ComposableLambda that wraps CheckIconLambda.instance under that lambda's trace
 * key, created once when the class loads.
 */
package subscription;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SubscriptionSelectionLambdas {
	public static final ComposableLambda checkIconLambda = ComposableLambdaKt.composableLambdaInstance(-1243415609, false, CheckIconLambda.instance);
}

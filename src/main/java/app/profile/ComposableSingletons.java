/*
 * Keeps the two composable lambdas as shared instances. Each one is keyed with the same number its
 * body passes to traceEventStart.
 */
package app.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {

    public static final ComposableLambda lambda_1 = ComposableLambdaKt.composableLambdaInstance(1896853624, false, CheckIconComposable.INSTANCE);

    public static final ComposableLambda lambda_2 = ComposableLambdaKt.composableLambdaInstance(2094613899, false, HelmetComposable.INSTANCE);
}

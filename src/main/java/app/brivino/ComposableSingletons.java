/*
 * Holds three ComposableLambda wrappers that are created once when the class loads. Each one wraps
 * a stateless singleton body, and each key is the same one that body uses for its tracing.
 */
package app.brivino;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-351832671, false, Lambda1Content.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1968599253, false, Lambda2Content.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1146285979, false, Lambda3Content.INSTANCE);
}

/*
 * Holds the slow vehicle icon as one shared, untracked composable lambda under key 1575008279, so
 * every caller reuses a single instance.
 */
package settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class SlowVehicleIconSingletons {
    public static final ComposableLambda slowVehicleIconLambda = ComposableLambdaKt.composableLambdaInstance(1575008279, false, SlowVehicleIconContent.instance);
}

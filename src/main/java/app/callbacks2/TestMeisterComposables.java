/*
 * Creates two shared ComposableLambda instances over the singleton route speed bodies. Each key
 * equals the id that its body passes to traceEventStart, for example 1570510123 for the demo body.
 */
package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static holder for TestMeister route speed demo lambdas.
 */
public final class TestMeisterComposables {

  public static final ComposableLambda routeSpeedDemoLambda =
      ComposableLambdaKt.composableLambdaInstance(1570510123, false, RouteSpeedDemoContent.INSTANCE);

  public static final ComposableLambda routeSpeedSelectorLambda =
      ComposableLambdaKt.composableLambdaInstance(-897112055, false, RouteSpeedSelectorContent.INSTANCE);
}

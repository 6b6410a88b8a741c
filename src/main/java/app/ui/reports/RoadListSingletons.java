package app.ui.reports;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the shared road list close-icon lambda, created once under key 1286165276 with tracking
 * off.
 */
public final class RoadListSingletons {

  public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(
      1286165276, false, RoadListCloseIconLambda.INSTANCE);
}

package app.ui.reports;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Keeps one composable lambda for the filter sheet, created once under key -1963901678 with
 * tracking off and wrapping FilterModalBottomSheetLambda.INSTANCE.
 */
public final class FilterModalBottomSheetSingletons {

  public static final ComposableLambda filterSheetLambda = ComposableLambdaKt.composableLambdaInstance(
      -1963901678,
      false,
      FilterModalBottomSheetLambda.INSTANCE);
}

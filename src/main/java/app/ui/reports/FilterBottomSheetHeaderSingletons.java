package app.ui.reports;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds the shared composable lambda for the header icon. It is created once under key -1965203469
 * with tracking off, wrapping FilterBottomSheetHeaderIconLambda.INSTANCE.
 */
public final class FilterBottomSheetHeaderSingletons {

  public static final ComposableLambda headerIconLambda = ComposableLambdaKt.composableLambdaInstance(
      -1965203469, false, FilterBottomSheetHeaderIconLambda.INSTANCE);
}

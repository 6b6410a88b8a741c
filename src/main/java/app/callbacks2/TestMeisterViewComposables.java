/*
 * Exposes one shared ComposableLambda around TestMeisterViewContent.INSTANCE, keyed with the same
 * number that body uses for its trace event.
 */
package app.callbacks2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Static holder for TestMeisterView lambdas.
 */
public final class TestMeisterViewComposables {

  public static final ComposableLambda viewDemoLambda =
      ComposableLambdaKt.composableLambdaInstance(-2108782913, false,
          TestMeisterViewContent.INSTANCE);
}

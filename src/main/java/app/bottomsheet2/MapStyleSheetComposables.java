/*
 * Holds one shared composable lambda, built once at class load with CloseIconComposable as its
 * body and tracking off.
 */
package app.bottomsheet2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class MapStyleSheetComposables {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(732437653, false, CloseIconComposable.INSTANCE);
}

/*
 * Holds the two shared composable lambda wrappers: one draws the close icon, the other builds the
 * dialog from its Hilt view model.
 */
package app.elbenia;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ElbeNiaDialogComposables {
    public static final ComposableLambda closeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1495934869, false, ElbeNiaCloseIconLambda.INSTANCE);
    public static final ComposableLambda viewModelLambda = ComposableLambdaKt.composableLambdaInstance(-1883914031, false, ElbeNiaViewModelLambda.INSTANCE);
}

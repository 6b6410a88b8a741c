/*
 * Gathers the four internal About lambdas into one public object, so code outside the module can
 * reach them through its properties.
 */
package about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object AboutTopBarComposables {
    val BackIconLambda: @Composable () -> Unit = AboutBackIconLambda

    val CloseIconLambda: @Composable () -> Unit = AboutCloseIconLambda

    val EmptyActionLambda: @Composable RowScope.() -> Unit = AboutEmptyActionLambda

    val TopAppBarLambda: @Composable () -> Unit = AboutTopAppBarLambda
}

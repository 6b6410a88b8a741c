/*
 * Provides one shared composable lambda with a RowScope receiver and an empty body, read from a
 * nested object's instance so every read returns the same object.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableHeaderItemLambdas {
    val composableHeaderItemLambda:
        @Composable
        RowScope.() -> Unit =
        LambdaWrappers.composableHeaderItemLambda.instance
    internal object LambdaWrappers {

        internal object composableHeaderItemLambda {
            val instance: @Composable RowScope.() -> Unit = {
            }
        }
    }
}

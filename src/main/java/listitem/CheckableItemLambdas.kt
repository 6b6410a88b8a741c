/*
 * Provides two shared composable lambdas with empty bodies, one with no receiver and one with a
 * RowScope receiver; each public val reads the instance of a same-named nested object, so every
 * read returns the same lambda object.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CheckableItemLambdas {
    /**
     * Invoking this lambda emits nothing.
     */
    val `checkableItemLambda$composableCheckableItem$arg-1`:
        @Composable
        () -> Unit =
        LambdaWrappers.`checkableItemLambda$composableCheckableItem$arg-1`.instance
    val `checkableItemLambda$composableCheckableItem$arg-2`:
        @Composable
        RowScope.() -> Unit =
        LambdaWrappers.`checkableItemLambda$composableCheckableItem$arg-2`.instance

    internal object LambdaWrappers {
        internal object `checkableItemLambda$composableCheckableItem$arg-1` {
            val instance: @Composable () -> Unit = {
            }
        }

        internal object `checkableItemLambda$composableCheckableItem$arg-2` {
            val instance: @Composable RowScope.() -> Unit = {
            }
        }
    }
}

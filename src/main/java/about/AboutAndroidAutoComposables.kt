/*
 * Keeps composable lambdas as vals of one object, so each is created once and every read returns
 * the same instance.
 */
package about

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/*
    -- Lambda composables of AboutAndroidAutoScreen: empty TextItem contents and the screen itself. --
 */
object AboutAndroidAutoComposables {
    /**
     * Body is empty, so a RowScope slot given this draws nothing.
     */
    val textItemLambda1: @Composable RowScope.() -> Unit = {}
    val textItemLambda2: @Composable RowScope.() -> Unit = {}
    val textItemLambda3: @Composable RowScope.() -> Unit = {}
    val textItemLambda4: @Composable RowScope.() -> Unit = {}
    val textItemLambda5: @Composable RowScope.() -> Unit = {}
    val textItemLambda6: @Composable RowScope.() -> Unit = {}
    val screenLambda = @Composable { AboutAndroidAutoScreen() }
}

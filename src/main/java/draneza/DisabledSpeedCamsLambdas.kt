/*
 * Holds three composable RowScope lambdas; each has an empty body, so invoking any draws nothing.
 */
package draneza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object DisabledSpeedCamsLambdas {
    val lambda1: @Composable RowScope.() -> Unit = {}

    val lambda2: @Composable RowScope.() -> Unit = {}

    val lambda3: @Composable RowScope.() -> Unit = {}
}

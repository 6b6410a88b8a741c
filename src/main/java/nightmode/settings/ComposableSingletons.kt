/*
 * Holds one ComposableLambda wrapping SwitchItemContent, built once with a fixed key and tracking
 * turned off.
 */
package nightmode.settings

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons {
    val `lambda-1`: ComposableLambda = composableLambdaInstance(
        -1887998157,
        false,
        SwitchItemContent)
}

/*
 * Holds three shared composable lambda instances: the rounded back icon, the rounded close icon
 * and the empty app bar row content. Callers reuse these single objects instead of creating new
 * lambdas.
 */
package settings.general

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletons1 {
    @JvmField
    val lambda1: ComposableLambda = composableLambdaInstance(
        252414506,
        false,
        SettingsBackIconLambda
    )

    @JvmField
    val lambda2: ComposableLambda = composableLambdaInstance(
        -2079098207,
        false,
        SettingsCloseIconLambda
    )

    @JvmField
    val lambda3: ComposableLambda = composableLambdaInstance(
        1014742550,
        false,
        SettingsAppBarLambda
    )
}

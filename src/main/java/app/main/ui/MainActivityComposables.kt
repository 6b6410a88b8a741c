package app.main.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.sheet.CustomWarningBottomSheet

object MainActivityComposables {
    @JvmField
    val mainActivityLambda1: ComposableLambda =
        composableLambdaInstance(
            -1745931197,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                CustomWarningBottomSheet(0, composer, null)
            }
            Unit
        }
    @JvmField
    val mainActivityLambda2: ComposableLambda =
        composableLambdaInstance(
            -921052698,
            false
        ) { composer: Composer, i: Int ->
            if ((i and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // An empty box filling the available space.
                Box(Modifier.fillMaxSize(), composer, 6)
            }
            Unit
        }
}

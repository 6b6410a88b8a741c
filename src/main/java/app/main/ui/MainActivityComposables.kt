/*
 * Holds two ComposableLambda instances as fields so that each call reuses the same instance. One
 * shows CustomWarningBottomSheet, and the other is an empty placeholder.
 */
package app.main.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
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
        ) @Composable {
            CustomWarningBottomSheet()
        }
    @JvmField
    val mainActivityLambda2: ComposableLambda =
        composableLambdaInstance(
            -921052698,
            false
        ) @Composable {
            // The Box has no content; it only takes up all the space it is given.
            Box(Modifier.fillMaxSize())
        }
}

/*
 * Holds an int and, when invoked inside an AnimatedVisibilityScope, draws a SpeedSign using it as
 * the speed.
 */
package app.report.sheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.textstyles.SpeedSign

internal class SpeedCamExtraDetailsLambda(val iconRes: Int) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        SpeedSign(
            speed = iconRes
        )
    }
}

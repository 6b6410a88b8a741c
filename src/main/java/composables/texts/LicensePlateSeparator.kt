/*
 * Draws a thin plate separator as a vertical bar 2 dp wide and 22 dp tall, filled with the plate
 * scheme's text color converted to ULong. The instance is a no-argument composable that callers
 * invoke directly.
 */
package composables.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.countries.LicensePlateColorScheme

internal class LicensePlateSeparator(private val colors: LicensePlateColorScheme) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Spacer(
            Modifier
                .width(2.dp)
                .height(22.dp)
                .background(Color(colors.textColor.toULong()))
        )
    }
}

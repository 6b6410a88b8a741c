package composables.texts

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Font sizes of the report texts (cause, distance, description): medium for the body lines and
 * large for the distance, which matches the report title's 22sp on its 31sp line.
 */
object TextSize {
    val medium: TextUnit = 18.sp
    val large: TextUnit = 22.sp
}

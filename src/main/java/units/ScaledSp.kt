package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** [value] in sp, the text unit that follows the user's font scale. */
fun scaledSp(value: Int): TextUnit = value.sp

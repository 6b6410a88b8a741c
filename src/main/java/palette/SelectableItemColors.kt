package palette

import androidx.compose.ui.graphics.Color
import app.theme.AppColorScheme.BorderColors

/** The check colours of a selectable row: the five border colours of its check box (thin, thick, strong, subtle, dashed). */
object SelectableItemColors {
    fun Custom(thin: Color, thick: Color, strong: Color, subtle: Color, dashed: Color): BorderColors =
        BorderColors(thin, thick, strong, subtle, dashed)
}

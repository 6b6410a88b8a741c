package app.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Draws its fixed text at 26 sp and normal weight, whatever row it is placed in.
 */
class CheckableItemText (private val text: String): (RowScope, Composer, Int) -> Unit {
    override fun invoke(
        scope: RowScope,
        c: Composer,
        slot: Int
    ) {
        Text(
            text = text,
            fontSize = 26.sp,
            fontWeight = FontWeight.W400,
        )
    }
}

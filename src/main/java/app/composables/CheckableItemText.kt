package app.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.navigation4.asRouteContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Draws its fixed text at 26 sp and normal weight, whatever row it is placed in.
 */
class CheckableItemText (private val text: String): (RowScope, Composer, Int) -> Unit {
    // The row content as a composable lambda, whose compiled form takes the receiver, the
    // composer and the changed flags: the same arguments invoke gets.
    private val content: @Composable RowScope.() -> Unit = {
        Text(
            text = text,
            fontSize = 26.sp,
            fontWeight = FontWeight.W400,
        )
    }

    override fun invoke(
        scope: RowScope,
        c: Composer,
        slot: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        content.asRouteContent<(RowScope, Composer, Int) -> Unit>()(scope, c, slot)
    }
}

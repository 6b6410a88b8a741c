/*
 * Draws the themed checkbox icon in a row slot only when the shared selected index equals this
 * item's index. This gives single-choice behaviour: with selectedState at 2, only the item built
 * with index 2 shows the icon.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import nl.talririx.R
import app.theme.fieldColor

internal class ToggleCheckboxContent(
    private val selectedState: MutableIntState,
    private val itemIndex: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Reading intValue during composition makes this slot recompose whenever the selection
        // changes.
        if (this.selectedState.intValue == this.itemIndex) {
            Icon(
                (painterResource(
                    R.drawable.icon_checkbox
                )), (null as String?), Modifier.size(
                    AppTheme.dimensions.size.icon
                ), fieldColor()
            )
        }
    }
}

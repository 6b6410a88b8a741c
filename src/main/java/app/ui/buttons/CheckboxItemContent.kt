/*
 * Draws a themed checkbox icon in a row slot only when this item's value is in the selected list;
 * otherwise the slot stays empty.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import nl.talririx.R
import app.theme.fieldColor

class CheckboxItemContent(
    private val selectedValues: ArrayList<Int>,
    private val itemValue: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Membership is tested by equality, so with selected [2, 5] an itemValue of 5 draws the
        // icon and an itemValue of 3 draws nothing.
        if (this.selectedValues.contains(this.itemValue)) {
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

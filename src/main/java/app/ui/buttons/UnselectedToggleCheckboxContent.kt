/*
 * Handles unchecked rows: draws the themed checkbox icon only when isChecked is false and the
 * shared text matches the label ignoring case. Any other combination leaves the slot empty.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import nl.talririx.R
import java.util.Locale
import app.theme.fieldColor

class UnselectedToggleCheckboxContent(
    private val isChecked: Boolean,
    private val labelText: String,
    private val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Both strings are upper-cased with Locale.ROOT, so text "yes" matches label "Yes". A
        // checked row never draws here, whatever the text is.
        if (!this@UnselectedToggleCheckboxContent.isChecked && this.textState.value.uppercase(
                Locale.ROOT
            ).equals(this.labelText.uppercase(Locale.ROOT))
        ) {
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

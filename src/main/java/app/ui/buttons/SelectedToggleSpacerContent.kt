/*
 * For a checked toggle row, draws the checkbox icon when the shared text equals the label ignoring
 * case, and otherwise an icon-wide spacer. An unchecked row draws nothing. The icon size comes
 * from AppTheme.dimensions and the spacer width from DimensLocals.LocalDimens, so both must
 * resolve to the same icon size for the rows to line up.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import app.theme2.DimensLocals
import nl.talririx.R
import java.util.Locale
import app.theme.fieldColor

class SelectedToggleSpacerContent(
    private val isChecked: Boolean,
    private val labelText: String,
    private val textState: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (this.isChecked) {
            // Both sides are upper-cased with Locale.ROOT, so text "abc" matches label "ABC"
            // whatever the device locale is.
            if (this.textState.value.uppercase(Locale.ROOT)
                    .equals(labelText.uppercase(Locale.ROOT))
            ) {
                Icon(
                    (painterResource(
                        R.drawable.icon_checkbox
                    )), (null as String?), Modifier.size(
                        AppTheme.dimensions.size.icon
                    ), fieldColor()
                )
            } else {
                // Keeps the label aligned with the checked rows.
                Spacer(
                    Modifier.width(
                        DimensLocals.LocalDimens.current.size.icon
                    )
                )
            }
        }
    }
}

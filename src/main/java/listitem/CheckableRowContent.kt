/*
 * Draws a rounded checkbox in a row for a checked value owned by the caller; tapping it asks the
 * caller for the opposite value.
 */
package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppColorScheme
import app.ui.buttons.RoundedCheckBox

/*
 * Content composables that may be passed to item composables
 */
class CheckableRowContent(private val checked: Boolean,
                          private val config: AppColorScheme.BorderColors,
                          private val onCheckedChange: ((Boolean) -> Unit)?) {

    @Composable
    operator fun RowScope.invoke() {
        checked.apply {
            // The checkbox's own reported value is ignored: the callback gets !checked (true gives
            // false), and remember is keyed on checked so the lambda never holds a stale value.
            RoundedCheckBox(
                modifier = Modifier,
                isChecked = this,
                colors = config,
                onCheckedChange = remember(onCheckedChange, checked) {
                    { _: Boolean -> onCheckedChange?.invoke(!checked) }
                }
            )
        }
    }
}

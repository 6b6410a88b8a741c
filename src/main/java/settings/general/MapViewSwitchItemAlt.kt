/*
 * Returns a RowScope lambda that behaves the same as mapViewSwitchItem: a small custom-font label
 * appears only while checkedState is false and disappears once it becomes true.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import composables.texts.FontSpec
import composables.texts.LabelForVariant

fun mapViewSwitchItemAlt(
    checkedState: State<Boolean>
): @Composable RowScope.() -> Unit = {
    if (!checkedState.value) {
        LabelForVariant(fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small))
    }
}

package listitem

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import composables.texts.FontSpec
import composables.texts.LabelForVariant

// Shows the label next to the switch only while the switch is not enabled.
fun ProSwitchBadgeContent(enabled: Boolean): @Composable RowScope.() -> Unit = {
    if (!enabled) LabelForVariant(
        fontSpec = FontSpec.CustomFont(
            size = FontSpec.CustomFont.Size2.Small
        )
    )
}

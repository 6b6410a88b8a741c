package rows

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import listitem.proSwitchItem

/**
 * A settings switch row with the pro badge: [onCheckedChange] runs on a toggle while [enabledOnPro]
 * (the user has pro); otherwise a tap runs [onClick].
 */
@Composable
fun RegularRow(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
    text: String,
    isChecked: Boolean,
    enabledOnPro: Boolean,
) = proSwitchItem(modifier, onCheckedChange, if (enabledOnPro) null else onClick, text, isChecked, interactive = enabledOnPro)

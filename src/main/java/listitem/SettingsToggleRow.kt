package listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A warning's on/off row: its title over its signal icons, with a switch whose state is [hasPin].
 * A tap toggles it while [enabled]; a row shown without a switch runs [onCheckClicked] instead
 * (see checkableIconHeaderItem).
 */
@Composable
fun SettingsToggleRow(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onCheckClicked: () -> Unit,
    items: List<@Composable () -> Unit> = emptyList(),
    title: String,
    showSwitch: Boolean = true,
    enabled: Boolean = true,
    hasPin: Boolean,
) = checkableIconHeaderItem(modifier, onCheckedChange, onCheckClicked, items, title, showSwitch, enabled, hasPin)

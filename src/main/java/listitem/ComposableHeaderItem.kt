/*
 * Builds a header list row clipped to the theme corner radius, with the header text leading, the
 * caller's content in the middle and a switch in the secondary slot. One remembered MutableState
 * goes to both the row click handler and the switch, so both act on the same checked value.
 */
package listitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.compose.wrappers2.AppTheme
import app.ui.items.DefaultItem

@Composable
fun ComposableHeaderItem(
    modifier: Modifier = Modifier,
    onToggle: (Boolean) -> Unit,
    onClick: () -> Unit,
    text: String,
    visible: Boolean,
    enabled: Boolean,
    loading: Boolean,
    content: @Composable () -> Unit
) {
    // With no keys this keeps the first value of loading; later values passed in do not reset it.
    val checkedState = remember {
        mutableStateOf(loading)
    }
    Column(
        modifier = modifier.clip(
            shape = RoundedCornerShape(
                AppTheme.dimensions().corners().radius()
            )
        )
    ) {
        DefaultItem(
            modifier = Modifier,
            padding = AppTheme.dimensions().spacing().padding(),
            onClick = remember(visible, enabled, onToggle, onClick) {
                HeaderItemClick(visible, enabled, onToggle, onClick, checkedState)
            },
            leading = {
                HeaderTextContent(
                    Modifier,
                    text
                )(this, currentComposer, 0)
            },
            trailing = ComposableHeaderItemSingletons.trailing,
            content = { content() },
            secondary = {
                HeaderSwitchContent(
                    visible,
                    this@Column,
                    Modifier,
                    enabled,
                    onToggle,
                    checkedState
                )(currentComposer, 0)
            }
        )
    }
}

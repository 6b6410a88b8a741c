package listitem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.theme2.DimensLocals.LocalDimens
import app.ui.items.DefaultItem

/**
 * A settings row with a switch at its end. The screens name its parts differently: the label
 * (title, text, label or keyName), the state (checked or isChecked) and the change callback
 * (onCheckedChange, onCheckedChanged or onchecked); each is read under every name. A row tap
 * calls onClick when given, otherwise it flips the switch. While disabled the row and the
 * switch do nothing; with isActive false only the switch is greyed out (the row still reports
 * taps), and isLoading shows a spinner at the row's end. [content] takes the label's place (the
 * licence-plate list's plate row), and the paddings default to the row's own.
 */
@Composable
fun SwitchItem(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    label: String? = null,
    keyName: String? = null,
    checked: Boolean? = null,
    isChecked: Boolean? = null,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    onCheckedChanged: ((Boolean) -> Unit)? = null,
    onchecked: ((Boolean) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    isActive: Boolean = true,
    isLoading: Boolean = false,
    iconResId: Int? = null,
    trailingContent: @Composable (RowScope.() -> Unit)? = null,
    horizontalPadding: Dp? = null,
    verticalPadding: Dp? = null,
    content: (@Composable () -> Unit)? = null,
) {
    val on = checked ?: isChecked ?: false
    val name = title ?: text ?: label ?: keyName
    val active = enabled && isActive
    val change: (Boolean) -> Unit = onCheckedChange ?: onCheckedChanged ?: onchecked ?: {}
    DefaultItem(
        modifier = modifier,
        onClick = { if (onClick != null) onClick() else change(!on) },
        horizontalPadding = horizontalPadding ?: LocalDimens.current.padding.radius,
        verticalPadding = verticalPadding ?: LocalDimens.current.padding.marginLargeRadius,
        title = name,
        startContent = iconResId?.let { id -> { Icon(painter = painterResource(id), contentDescription = null) } },
        centerContent = { if (content != null) Box { content() } else Text(text = name ?: "") },
        endContent = {
            trailingContent?.invoke(this)
            Switch(checked = on, onCheckedChange = change, enabled = active)
        },
        showArrow = false,
        loading = isLoading,
        enabled = enabled,
    )
}

/*
 * Settings rows that pair a label or caller content with a Checkbox or Switch, built on
 * DefaultItem or TextAndDescriptionItem. Each row passes a click handler to its item that reports
 * the opposite of `checked` through `onCheckedChange`, or runs a custom `onClick` where one is
 * given. The handler is memoized with `remember`, keyed on the values it captures. The state stays
 * with the caller, so a row flips only after the caller passes the new `checked` back in. The
 * shorter `switchItemWithColors` overloads forward to the full one.
 */
package listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.items.DefaultItem
import app.ui.items.TextAndDescriptionItem
import app.compose.wrappers2.AppTheme

/**
 * Draws a row with a "Pro" label at its start and a Checkbox at its end. `interactive` decides
 * whether the Checkbox takes input and whether the label is drawn in gray.
 */
@Composable
fun proSwitchItem(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
    text: String,
    checked: Boolean,
    enabled: Boolean = true,
    emphasized: Boolean = true,
    style: Int = 2,
    interactive: Boolean,
) {
    val descriptionColor = Color.Transparent
    val proBadge = @Composable {
        // When not interactive, the label is gray; otherwise Color.Unspecified leaves the text
        // color to the Text composable.
        Text(
            text = "Pro",
            color = if (interactive) Color.Unspecified else Color.Gray,
        )
    }
    val content = @Composable {
        // With a null callback, the Checkbox only shows `checked` and does not react to taps.
        Checkbox(
            checked = checked,
            onCheckedChange = if (interactive) onCheckedChange else null,
        )
    }
    // A row click does nothing while disabled. Otherwise `onClick` wins over toggling; without it,
    // checked = true calls onCheckedChange(false). `checked` is a key, so the lambda is rebuilt on
    // every state change and never reports a stale value.
    val dismissAction = remember(onCheckedChange, checked, enabled, onClick) {
        {
            if (enabled) {
                if (onClick != null) {
                    onClick()
                } else {
                    onCheckedChange(!checked)
                }
            } else {}
        }
    }
    TextAndDescriptionItem(
        modifier = modifier,
        text = text,
        description = null,
        startContent = { proBadge() },
        endContent = { content() },
        showArrow = false,
        onClick = dismissAction,
    )
}

/**
 * Draws a row with `leadingContent` in the start slot, `trailingContent` in the center slot and a
 * Switch at the end.
 */
@Composable
fun switchItem(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
    leadingContent: @Composable () -> Unit,
    trailingContent: @Composable () -> Unit,
    emphasized: Boolean = true,
    enabled: Boolean = true,
    dense: Boolean = true,
) {
    // Keyed on `checked`, so a row tap always asks for the inverse of the current value: false
    // becomes true.
    val toggleCallback = remember(onCheckedChange, checked) {
        { onCheckedChange(!checked) }
    }
    DefaultItem(
        modifier = modifier,
        onClick = toggleCallback,
        startContent = { leadingContent() },
        centerContent = { trailingContent() },
        endContent = {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
            )
        },
        showArrow = false,
        enabled = enabled,
    )
}

/**
 * Like switchItem, but with paddings the caller can set (both default to the medium spacing) and
 * no center slot.
 */
@Composable
fun switchItemWithDimensions(
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = AppTheme.dimensions.spacing.medium,
    verticalPadding: Dp = AppTheme.dimensions.spacing.medium,
    onCheckedChange: (Boolean) -> Unit,
    leadingContent: @Composable () -> Unit,
    checked: Boolean,
    enabled: Boolean = true,
    emphasized: Boolean = true,
    dense: Boolean = false,
    interactive: Boolean = true,
) {
    // The Switch is enabled only when both `emphasized` and `enabled` are set. Without interactive,
    // it gets a null callback and only displays state.
    val content = @Composable {
        if (interactive) {
            Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = emphasized && enabled)
        } else {
            Switch(checked = checked, onCheckedChange = null, enabled = emphasized)
        }
    }
    // While not interactive, a row click does nothing. Otherwise it requests !checked.
    // `interactive` is a key, so switching modes rebuilds the handler.
    val dismissAction = remember(onCheckedChange, checked, interactive) {
            {
                if (!interactive) {} else {
                    onCheckedChange(!checked)
                }
            }
    }
    DefaultItem(
        modifier = modifier,
        onClick = dismissAction,
        horizontalPadding = horizontalPadding,
        verticalPadding = verticalPadding,
        startContent = { leadingContent() },
        endContent = { content() },
        showArrow = false,
        enabled = enabled,
    )
}

/**
 * Full variant with text color, an optional description, an optional start icon and a lock flag,
 * all passed on to TextAndDescriptionItem.
 */
@Composable
fun switchItemWithColors(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    onClick: (() -> Unit)? = null,
    text: String,
    textColor: Color = AppTheme.colors.default.text.body,
    description: String? = null,
    checked: Boolean,
    emphasized: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    dense: Boolean = true,
    enabled: Boolean = true,
    style: Int = 2,
    interactive: Boolean = false,
    descriptionColor: Color = AppTheme.colors.secondary.text.description,
    locked: Boolean = false,
) {
        // Same rule as proSwitchItem: a disabled row ignores clicks, and `onClick` replaces the
        // toggle when it is given.
        val dismissAction = remember(onCheckedChange, checked, enabled, onClick) {
            {
                if (enabled) {
                    if (onClick != null) {
                        onClick()
                    } else {
                        onCheckedChange(!checked)
                    }
                } else {

                }
            }
        }
        val content = @Composable {
            // Fixed at 48×24 dp. The Checkbox follows `enabled`, so while disabled neither it nor
            // the row click changes anything.
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.width(48.dp).height(24.dp),
                enabled = enabled,
            )
        }
        TextAndDescriptionItem(
            modifier = modifier,
            text = text,
            color = textColor,
            description = description,
            startContent = icon?.let { slot -> { slot() } },
            endContent = { content() },
            locked = locked,
            showArrow = false,
            onClick = dismissAction,
        )
}

/** [switchItemWithColors] with a [title], [sideContent] at its start and the lock shown while [locked]. */
@Composable
fun switchItemWithColors(
    modifier: Modifier = Modifier,
    title: String,
    locked: Boolean = false,
    sideContent: @Composable () -> Unit = {},
    onCheckedChange: (Boolean) -> Unit,
    checked: Boolean,
) = switchItemWithColors(modifier = modifier, onCheckedChange = onCheckedChange, text = title, checked = checked, icon = sideContent, locked = locked)

/** [switchItemWithColors] on a background of its own (the dash onboarding's transparent rows). */
@Composable
fun switchItemWithColors(
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
    text: String,
    textColor: Color,
    checked: Boolean,
    backgroundColor: Color,
) = switchItemWithColors(
    modifier = modifier.background(backgroundColor),
    onCheckedChange = onCheckedChange,
    text = text,
    textColor = textColor,
    checked = checked,
)

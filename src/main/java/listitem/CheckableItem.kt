/*
 * Builds list rows that work as check boxes on top of the shared TextAndDescriptionItem and
 * TextItem rows. None of these functions keeps state. Each reads checked from its caller and, on a
 * row or box click, reports the opposite value: with checked = true the callback gets false, and
 * the caller must pass that new value back before the next tap can flip it again. The colour-named
 * overload and LeftCheckableItem both delegate to the styled variant.
 */
package listitem

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppColorScheme.BorderColors
import app.theme.ColorResources.LocalColors
import app.ui.buttons.RoundedCheckBox
import app.ui.items.TextAndDescriptionItem
import app.ui.items.TextItem

/**
 * Both the row click and the RoundedCheckBox send !checked rather than the value the box passes.
 * So either tap gives exactly one toggle of the caller's state, and the two paths never disagree.
 */
@Composable
fun CheckableItem(
    modifier: Modifier = Modifier,
    text: String,
    description: @Composable () -> Unit,
    checked: Boolean,
    variant: Int = 0,
    onCheckedChange: (Boolean) -> Unit
) =
    TextAndDescriptionItem(
        modifier = modifier,
        text = text,
        description = description,
        onClick = { onCheckedChange(!checked) },
        endContent = {
            RoundedCheckBox(
                modifier = Modifier,
                isChecked = checked,
                onCheckedChange = { onCheckedChange(!checked) }
            )
        }
    )

/**
 * The colour defaults read LocalColors.current, so they follow the theme that is in place where
 * the item is composed. Only a null trailing is replaced by the built-in Row, which wraps
 * CheckableRowContent fed with checked, borderColors and onCheckedChange. The trigger value is
 * handed to TextItem unchanged.
 */
@Composable
@JvmName("CheckableItemStyled")
fun CheckableItemStyled(
    modifier: Modifier = Modifier,
    text: String,
    itemColor: Color = LocalColors.current.elementColors.primary.accent,
    leading: (@Composable () -> Unit)? = null,
    description: (@Composable RowScope.() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    checked: Boolean,
    trigger: Int? = 2,
    borderColors: BorderColors = LocalColors.current.elementColors.ripple,
    surfaceColor: Color = LocalColors.current.elementColors.surface.background,
    onCheckedChange: (Boolean) -> Unit
) =
    TextItem(
        modifier = modifier,
        content = text,
        itemColor = itemColor,
        leading = leading,
        description = description,
        trailing = trailing ?: { Row { with(CheckableRowContent(checked, borderColors, onCheckedChange)) { invoke() } } },
        trigger = trigger,
        surfaceColor = surfaceColor,
        onClick = { onCheckedChange(!checked) }
    )

/** [CheckableItemStyled] with the colour names the dash onboarding passes: text, check box and background colours. */
@Composable
@JvmName("CheckableItemStyledColors")
fun CheckableItemStyled(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    checked: Boolean,
    colors: BorderColors,
    backgroundColor: Color,
    onCheckedChange: (Boolean) -> Unit
) = CheckableItemStyled(
    modifier = modifier,
    text = text,
    itemColor = textColor,
    checked = checked,
    borderColors = colors,
    surfaceColor = backgroundColor,
    onCheckedChange = onCheckedChange
)

/**
 * Passes empty but non-null leading and trailing lambdas, so the styled variant's default check
 * control is not drawn. A Material Checkbox goes in the description slot instead, tinted
 * containerColor whether ticked or not. The wrapped callback ignores its argument, so the outer
 * callback still receives !checked.
 */
@Composable
@JvmName("LeftCheckableItem")
fun LeftCheckableItem(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    containerColor: Color,
    contentColor: Color,
    trigger: Int? = 2,
    onCheckedChange: (Boolean) -> Unit
) =
    CheckableItemStyled(
        modifier = modifier,
        text = text,
        leading = {},
        description = {
            Checkbox(
                checked = checked,
                onCheckedChange = { onCheckedChange(!checked) },
                colors = CheckboxDefaults.colors(
                    checkedColor = containerColor,
                    uncheckedColor = containerColor,
                    checkmarkColor = contentColor
                )
            )
        },
        trailing = {},
        checked = checked,
        trigger = trigger,
        onCheckedChange = { onCheckedChange(!checked) }
    )

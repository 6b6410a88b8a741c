/*
 * Wraps the Material 3 TextField behind a fixed set of choices, so callers pass only the text,
 * styling, icons and keyboard settings. The label, prefix, suffix and supporting text are always
 * absent, the field is never read-only and never marked as an error. The default shape takes its
 * corner radius from the current LocalDimens theme values. When maxLines is omitted it follows
 * singleLine, so singleLine = true gives 1 and false gives Int.MAX_VALUE.
 */
package composables.texts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.theme2.DimensLocals.LocalDimens

/**
 * Theme-wrapped single- or multi-line text field with configurable shape, icons, and visual transformation.
 */
@Composable
fun DefaultTextField(
    modifier: Modifier,
    value: String,
    onValueChanged: (String) -> Unit,
    shape: RoundedCornerShape = RoundedCornerShape(LocalDimens.current.radius.radius),
    placeholder: @Composable () -> Unit,
    onClick: () -> Unit,
    enabled: Boolean = true,
    textStyle: TextStyle,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    singleLine: Boolean,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors
) {
    // Placeholder and leading icon are wrapped in new lambdas, so both slots are always non-null
    // and the field lays them out even when the caller's content draws nothing.
    TextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        label = null,
        placeholder = { placeholder() },
        leadingIcon = { leadingIcon() },
        // The trailing icon triggers onClick when tapped
        trailingIcon = {
            IconButton(onClick = onClick) {
                // The caller's icon is the button's content, so the trailing slot always holds a
                // clickable button.
                trailingIcon()
            }
        },
        prefix = null,
        suffix = null,
        supportingText = null,
        isError = false,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        interactionSource = interactionSource,
        shape = shape,
        colors = colors
    )
}

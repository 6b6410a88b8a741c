/*
 * Draws a text field whose own glyphs and cursor are transparent, so what the user sees comes from
 * the caller's customText slot, with an optional label above it, a trailing icon, and an animated
 * check mark at the end of the row. The inner BasicTextField keeps its own TextFieldValue and
 * reports accepted edits through onValueChange. Focus drives three things: the focused border, a
 * blink loop that toggles a flag on and off, and the flag passed to customText. The second
 * overload maps phone-number-style parameters onto the first and draws each typed character with
 * SelectableItem.
 */
package composables.texts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.wrappers2.AppTheme
import app.overlay.anchor.conditional
import app.theme.ColorResources
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import app.theme.smallSpacing
import app.theme.themedBlock

@Composable
internal fun CheckMarkBasicTextField(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    visible: Boolean,
    fieldOptions: BasicTextFieldOptions = BasicTextFieldOptions(),
    timeout: Duration = 0.5.seconds,
    color: Color? = null,
    backgroundColor: Color = AppTheme.colors.surfaceColors.background.primary,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    maxLength: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    label: @Composable (() -> Unit)? = null,
    icon: @Composable RowScope.() -> Unit = {},
    customText: @Composable (String, Boolean) -> Unit,
) {
    // Remembered once with the cursor at the end, so "ab" starts as TextRange(2); later changes to
    // text do not reset it, while customText always draws the text parameter.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(text, TextRange(text.length))) }

    // Written only by the onFocusChanged callback below; it keys the blink effect and gates the
    // focused border and the customText flag.
    val focusedState = remember { mutableStateOf(false) }
    val focusRequester = FocusRequester()

    // Despite its name, this flag reaches only customText's second argument; the CheckMarkIcon
    // below follows visible instead.
    val checkMarkVisible: MutableState<Boolean> = remember { mutableStateOf(true) }

    // Keyed on enabled, so focus is requested each time enabled turns true; false does nothing,
    // and nothing clears focus.
    LaunchedEffect(enabled) {
        if (enabled) {
            focusRequester.requestFocus()
        }
    }

    // Blinks the check mark while the field has focus.
    LaunchedEffect(focusedState.value) {
        // A focus change restarts this effect, so losing focus ends the loop, and customText then
        // gets false because the flag is ANDed with focus; with the default 0.5 s timeout, one
        // on-off cycle lasts 1 s.
        while (isActive && focusedState.value) {
            // Set to true first, so every new focus starts in the on phase even if the last loop
            // stopped while off.
            checkMarkVisible.value = true
            delay(timeout)
            checkMarkVisible.value = false
            delay(timeout)
        }
    }

    // When both conditions hold, both borders are added, and the color border is added after the
    // focus border; a null color adds no border.
    Row(
        modifier = themedBlock(modifier)
            .conditional(focusedState.value && fieldOptions.showFocusBorder) { border(2.dp, AppTheme.colors.input.border.focused, RoundedCornerShape(AppTheme.dimens.radius.medium)) }
            .conditional(null != color) { border(2.dp, color ?: Color.Transparent, RoundedCornerShape(AppTheme.dimens.radius.medium)) }
            .background(color = backgroundColor)
            .padding(
                vertical = smallSpacing(),
                horizontal = AppTheme.padding.basic.medium,
            )
            .animateContentSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The inner field is the only editable part; it owns the selection and the keyboard while
        // being drawn invisibly.
        BasicTextField(
            value = textFieldValue,
            onValueChange = remember(maxLength, onValueChange) {
                { changedText: TextFieldValue ->
                    // Changes beyond the maximum length are ignored.
                    if (changedText.text.length <= maxLength) {
                        // The whole change is dropped if it is too long: with maxLength 10, a
                        // paste that yields 12 characters leaves the field unchanged and does not
                        // call onValueChange.
                        textFieldValue = changedText
                        onValueChange(changedText.text)
                    }
                }
            },
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            modifier = Modifier
                .focusRequester(focusRequester)
                .onFocusChanged(remember {
                    { focusState: FocusState ->
                        focusedState.value = focusState.isFocused
                    }
                })
                .semantics {},
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            // The field itself stays invisible; the visible text is drawn by customText.
            textStyle = TextStyle(color = Color.Transparent),
            cursorBrush = Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent)),
            interactionSource = remember { MutableInteractionSource() },
            decorationBox = @Composable { decorator: @Composable () -> Unit ->
                Column {
                    // A null label adds nothing, and the text row sits directly at the top of the
                    // column.
                    label?.invoke()
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) gives the text box all width left after the icon, so icon()
                        // sits at the row's end; the box's semantics are marked hidden from
                        // accessibility.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .semantics { hideFromAccessibility() },
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            // The second argument is true only while the field is focused and the
                            // blink loop is in its on phase.
                            customText(text, focusedState.value && checkMarkVisible.value)
                            // Placed after customText in the same Box, so the transparent editable
                            // field is drawn over it and receives taps at the same place.
                            decorator()
                        }
                        icon()
                    }
                }
            },
        )
        // Driven only by visible, not by focus or the blink loop; the icon animates in and out,
        // and animateContentSize above resizes the row to match.
        AnimatedVisibility(visible = visible) {
            CheckMarkIcon()
        }
    }
}

/**
 * The check-mark field in the form the phone number field calls it: [showError] shows the check
 * mark (set while the number is valid), at most [maxCharsOnLine] characters are taken, [placeholder]
 * sits above the text and [trailingIcon] at the row's end; the typed characters are drawn by
 * [SelectableItem], one box each.
 */
@Composable
internal fun CheckMarkBasicTextField(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    showError: Boolean,
    singleLine: Boolean = false,
    maxCharsOnLine: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onTextChanged: (String) -> Unit,
    placeholder: @Composable () -> Unit = {},
    trailingIcon: @Composable RowScope.() -> Unit = {},
) = CheckMarkBasicTextField(
    modifier = modifier,
    text = text,
    enabled = enabled,
    visible = showError,
    singleLine = singleLine,
    maxLength = maxCharsOnLine,
    keyboardOptions = keyboardOptions,
    onValueChange = onTextChanged,
    label = placeholder,
    icon = trailingIcon,
    customText = { typed, _ -> SelectableItem()(typed) },
)

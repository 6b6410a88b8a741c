/*
 * Adapts Material 3 text field decoration into a function value that takes the inner text field, a
 * Composer and a change bitmask, so it can be handed wherever a decoration lambda is expected. The
 * constructor fixes every part of the decoration except the inner text field, which arrives on
 * each call. invoke first fills in change information for that inner field, then either redraws
 * the decoration box with an outlined container or skips, reusing the previous output.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package composables.texts

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

/**
 * The fields are read on every call, so a new instance is needed to change any part of the
 * decoration.
 */
class OutlinedTextFieldDecoration(
    val text: String,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val isError: Boolean,
    val label: @Composable (() -> Unit),
    val placeholder: @Composable (() -> Unit),
    val trailingIcon: @Composable (() -> Unit),
    val supportingText: @Composable (() -> Unit),
    val colors: TextFieldColors,
    val shape: Shape,
    val innerPaddingStart: Dp,
    val innerPaddingEnd: Dp,
) : Function3<@Composable (() -> Unit), Composer, Int, Unit> {
    /**
     * The changed mask reports, per argument, whether it changed since the last composition;
     * invoke reads it to decide whether to redraw.
     */
    override fun invoke(
        innerTextField: @Composable (() -> Unit),
        composer: Composer,
        changed: Int,
    ) {
        var changed = changed
        // When bits 1–2 hold no information about innerTextField, the composer compares the lambda
        // instance with the previous one: a new instance sets 0b0100, the same one sets 0b0010.
        if ((changed and 0b0110) == 0) {
            changed = changed or
                if (composer.changedInstance(innerTextField)) {
                    0b0100
                } else {
                    0b0010
                }
        }
        // Redrawing is skipped only when the masked bits equal exactly 0b0010010 and the composer
        // is skipping; for example, changed = 0b0010010 while skipping goes to skipToGroupEnd.
        if ((changed and 0b0010011 != 0b0010010) || !composer.skipping) {
            // Start and end are guarded by the same check, so each recorded trace start gets a
            // matching end.
            if (isTraceInProgress()) {
                traceEventStart(
                    -1220729378,
                    changed,
                    -1,
                    "com.example.design_lib.composables.texts.CustomOutlinedTextField.<anonymous>.<anonymous> (CustomOutlinedTextField.kt:170)",
                )
            }

            // The field is always drawn as enabled; the text value lets the box decide whether the
            // placeholder shows and where the label sits.
            TextFieldDefaults.DecorationBox(
                value = text,
                innerTextField = innerTextField,
                enabled = true,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                placeholder = placeholder,
                trailingIcon = trailingIcon,
                supportingText = supportingText,
                colors = colors,
                container = {
                    OutlinedTextFieldDefaults.Container(
                        enabled = true,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = shape,
                        focusedBorderThickness = innerPaddingStart,
                        unfocusedBorderThickness = innerPaddingEnd,
                    )
                },
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the output of the previous composition for this group.
            composer.skipToGroupEnd()
        }
    }
}

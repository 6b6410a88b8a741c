/*
 * Acts as a decoration lambda for a text field: it receives the real inner field and stacks the
 * following inside one padded, size-animated box: an optional label, the field itself kept
 * invisible, custom-drawn text and an optional trailing end element. Label and end-element
 * visibility come from the shared focusState and alphaState, so whoever owns those states drives
 * recomposition. Flipping alphaState shows or hides endContent while it keeps its space.
 */
package composables.texts

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Implementing the composable function type lets an instance be passed wherever a lambda taking
 * the inner field is expected.
 */
internal class CheckMarkTextFieldContent(
    private val config: BasicTextFieldOptions,
    private val text: String,
    private val labelContent: @Composable ((text: String, hasFocus: Boolean) -> Unit)?,
    private val focusState: MutableState<Boolean>,
    private val textContent: @Composable ((text: String) -> Unit),
    private val alphaState: MutableState<Boolean>,
    private val endContent: @Composable () -> Unit
) : @Composable (@Composable () -> Unit) -> Unit {
    // The text is drawn by textContent; the inner text field is placed invisibly for layout, focus and input.
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        Box(
            modifier =
            Modifier
                .background(
                    Color.Transparent,
                ).padding(
                    8.dp,
                ).animateContentSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The label appears while text is empty, or always when alwaysShowPlaceholder is set.
            // Box children share CenterStart, so in that case the label overlaps the drawn text.
            // It also receives the current focus.
            if (config.alwaysShowPlaceholder || text.isEmpty()) {
                labelContent?.invoke(
                    text,
                    focusState.value,
                )
            }

            // Alpha 0 hides the field yet keeps its measured size, so the box still sizes around
            // it and it keeps focus and input.
            Box(
                modifier = Modifier.alpha(0f),
            ) {
                innerTextField()
            }

            Row(
                modifier =
                Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                textContent(text)

                // The end element is composed only while focused and only when config.showCursor
                // is true.
                if (focusState.value && config.showCursor) {
                    Box(
                        modifier =
                        Modifier
                            .alpha(
                                1f.takeIf {
                                    // A true alphaState gives alpha 1f and a false one gives 0f,
                                    // so the hidden element still occupies width and the text
                                    // never shifts.
                                    alphaState.value
                                } ?: 0f,
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        endContent.invoke()
                    }
                }
            }
        }
    }
}

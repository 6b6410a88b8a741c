package composables.texts

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/**
 * The kinds of input OutlinedTextFieldWithCheck tells apart: plain text, or a password that is
 * masked and gets a visibility toggle instead of the clear button.
 */
enum class TextFieldType { TEXT, PASSWORD }

/** The field's label: one line, cut off with an ellipsis, in the given weight. */
fun ellipsizedTextLambda(label: String, weight: FontWeight): @Composable () -> Unit = {
    Text(text = label, fontWeight = weight, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** The field shows no placeholder text: its label stands inside it while it is empty. */
val placeholderLambda: @Composable () -> Unit = {}

/** The keyboard's Done action when the caller gives none: leave the field and hide the keyboard. */
fun queryActionHandler(focusManager: FocusManager, keyboardController: SoftwareKeyboardController?) {
    focusManager.clearFocus()
    keyboardController?.hide()
}

package buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A filled button with a text label; [padding] lies around the label. */
@Composable
fun ActionButton(modifier: Modifier = Modifier, padding: Modifier = Modifier, text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) {
        Text(text = text, modifier = padding)
    }
}

/** A link-like text button: [text] with [padding] around it, [onTextClicked] on a tap. */
@Composable
fun textButtonType1(modifier: Modifier = Modifier, padding: PaddingValues, onTextClicked: () -> Unit, text: @Composable () -> Unit) {
    TextButton(onClick = onTextClicked, modifier = modifier, contentPadding = padding) {
        text()
    }
}

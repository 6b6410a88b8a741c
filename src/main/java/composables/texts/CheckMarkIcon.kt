package composables.texts

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.design.composables.RoundedCheckIcon

/** The check mark a text field shows once its input is valid: a white check on the focus colour. */
@Composable
internal fun CheckMarkIcon() {
    RoundedCheckIcon.RoundedCheck(size = 24.dp, backgroundColor = AppTheme.colors.input.border.focused, iconColor = Color.White)
}

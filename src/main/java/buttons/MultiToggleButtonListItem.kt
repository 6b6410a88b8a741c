package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.buttons.fmButton

/**
 * A list's action button with an icon before its text (fmButton); a click runs [listener].
 * [alignText] keeps the text centred beside the icon, which fmButton's row already does.
 */
@Composable
fun multiToggleButtonListItem(
    modifier: Modifier = Modifier,
    text: String,
    icon: Int? = null,
    alignText: Boolean = true,
    enabled: Boolean = true,
    buttonColor: Color? = null,
    listener: kotlin.jvm.functions.Function0<Any?>,
) = fmButton(modifier = modifier, text = text, icon = icon, enabled = enabled, buttonColor = buttonColor, onClick = { listener.invoke() })

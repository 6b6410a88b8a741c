package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import app.ui.buttons.primaryButton

/** The screens' main call to action under the name the sheets call it by (see primaryButton). */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    backgroundColor: Color? = null,
    textSize: TextUnit = TextUnit.Unspecified,
    containerColor: Color? = null,
    contentColor: Color? = null,
    onClick: () -> Unit,
) = primaryButton(
    modifier = modifier,
    contentModifier = contentModifier,
    text = text,
    isEnabled = enabled,
    loading = isLoading,
    textColor = contentColor,
    buttonColor = backgroundColor ?: containerColor,
    textSize = textSize,
    onClick = onClick,
)

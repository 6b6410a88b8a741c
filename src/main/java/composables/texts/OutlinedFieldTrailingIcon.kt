/*
 * Picks at most one trailing icon for a text field from its error, check and input flags. A
 * warning wins over everything, and a check appears only while the field is empty. Otherwise, once
 * there is input, password fields get a visibility toggle and other fields get a clear button.
 * Both write into the MutableState holders passed in, so the owning field recomposes with the new
 * value.
 */
package composables.texts

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.accentColor
import app.theme.iconColor

/**
 * hasInput is read as State, so the icon choice follows input changes on recomposition.
 * passwordVisible and textValue are written only by the click handlers below.
 */
class OutlinedFieldTrailingIcon(val showError: Boolean, val showCheck: Boolean, val fieldType: TextFieldType, val hasInput: State<Boolean>,
                                val passwordVisible: MutableState<Boolean>, val textValue: MutableState<String>) {
    @Composable
    operator fun invoke() {
        // showError is checked first, so a warning replaces the check and the action icons even
        // when the field has input.
        if (showError) {
            Image(painter = painterResource(R.drawable.ic_warning),
                contentDescription = null,
                modifier = Modifier.size(size = AppTheme.dimensions().iconSize().medium()),
                colorFilter = ColorFilter.tint(color = AppTheme.colors().status().warning().icon()))
        } else if (showCheck && !hasInput.value) {
            // This branch is reached only with no error and no input. If showCheck is true but
            // there is input, control falls through to the action icons. With no error, no check
            // and no input, nothing is drawn.
            Image(painter = painterResource(R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier.size(size = AppTheme.dimensions().iconSize().medium()),
                colorFilter = ColorFilter.tint(color = iconColor()))
        } else if (hasInput.value) {
            if (fieldType == TextFieldType.PASSWORD) {
                // The drawable and the description both show the action a tap performs: when the
                // password is visible, the icon offers to hide it. The circular clip keeps the
                // bounded ripple, sized to the icon, round.
                Icon(painter = painterResource(if (passwordVisible.value) R.drawable.ic_visibility_off else R.drawable.ic_visibility),
                    contentDescription = if (passwordVisible.value) "Hide password" else "Show password",
                    modifier = Modifier
                        .size(size = AppTheme.dimensions().iconSize().medium())
                        .clip(RoundedCornerShape(percent = 50))
                        .clickable(interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = true, radius = AppTheme.dimensions().iconSize().medium(),
                                color = Color.LightGray.copy(alpha = 0.8f)), onClick = { passwordVisible.value = !passwordVisible.value }),
                    tint = accentColor())
            } else {
                // Clearing only sets textValue to an empty string; hasInput is not written here,
                // so the switch away from this icon depends on whoever derives that state.
                Icon(painter = painterResource(R.drawable.ic_cancel), contentDescription = "Clear", modifier = Modifier
                    .size(size = AppTheme.dimensions().iconSize().medium())
                    .clip(RoundedCornerShape(percent = 50))
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = true, radius = AppTheme.dimensions().iconSize().medium(),
                            color = Color.LightGray.copy(alpha = 0.8f)), onClick = { textValue.value = "" }),
                    tint = accentColor())
            }
        }
    }
}

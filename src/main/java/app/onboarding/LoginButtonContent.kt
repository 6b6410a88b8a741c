/*
 * Supplies the inner content of a login button: while isLoading is true it draws a 24 dp white
 * spinner with a 2 dp stroke, and otherwise the login label.
 */
package app.onboarding

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.language.stringResourceLocale
import app.theme.ColorResources
import nl.talririx.R

@Composable
fun BoxScope.LoginButtonContent(isLoading: Boolean) {
    if (isLoading) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = ColorResources.LocalColors.current.contentColors.featureColors.white,
            strokeWidth = 2.dp,
        )
    } else {
        Text(text = stringResourceLocale(R.string.action_login))
    }
}

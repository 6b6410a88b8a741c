/*
 * Lays out the inner row of a Google sign-in button: the Google logo, then either a spinner or a
 * localized label. The loading flag picks both the row's arrangement and its trailing children, so
 * the two branches always change together.
 */
package app.onboarding.landing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.language.stringResourceLocale
import app.theme2.DimensLocals.LocalDimens
import nl.talririx.R

@Composable
fun BoxScope.GoogleSignInButtonContent(
    loading: Boolean
) {
    // While loading, SpaceBetween spreads the logo, spinner and box across the full width;
    // otherwise items pack from the start with the theme space between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (loading) {
            Arrangement.SpaceBetween
        } else {
            Arrangement.spacedBy(
                space = LocalDimens.current.space,
                alignment = Alignment.Start,
            )
        },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_logo_google),
            contentDescription = "Google logo"
        )
        if (loading) {
            val local = LocalDimens.current
            // The spinner is sized by the theme's radius dimension, and its transparent track and
            // current content color let it take the same color as the surrounding text.
            CircularProgressIndicator(
                modifier = Modifier.size(local.size.radius),
                color = LocalContentColor.current,
                trackColor = Color.Transparent
            )
            Box(
                contentAlignment = Alignment.TopStart
            ) {

            }
        } else {
            Text(text = stringResourceLocale(R.string.continue_with_google))
        }
    }
}

package app.onboarding.landing

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.language.stringResourceLocale
import kotlin.time.Duration
import nl.talririx.R

/** The primary (Google) button's label: the Google logo with its text, or a spinner while [loading]. */
fun PrimaryButtonLabel(loading: Boolean): @Composable BoxScope.(Duration) -> Unit = {
    GoogleSignInButtonContent(loading)
}

/** The labels of the landing screen's other buttons. */
object LandingButtonContents {
    val secondaryLabel: @Composable () -> Unit = {
        Text(text = stringResourceLocale(R.string.landing_continue_with_email))
    }
}

/*
 * Renders the inner content of a button as a stateless BoxScope extension, so it can only be
 * called from a Box-scoped content slot such as the button's content lambda. The caller must pass
 * the current loading flag on every recomposition.
 */
package app.onboarding

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorResources.LocalColors
import app.language.stringResourceLocale
import nl.talririx.R

// Shows a spinner while the profile is being created, otherwise the button label.
@Composable
internal fun BoxScope.FilledButtonContent(loading: Boolean) {
    // The two branches are exclusive, so the button shows either the spinner or the label and
    // never both. The 24 dp size and 2 dp stroke keep the spinner inside the button's height.
    if (loading) {
        // The suppression covers only this indicator call, whose overload is flagged as
        // deprecated.
        @Suppress("DEPRECATION")
        CircularProgressIndicator(
            modifier = Modifier.Companion.size(24.dp),
            color = LocalColors.current.contentColors.feature.element,
            strokeWidth = 2.dp
        )
    } else {
        Text(stringResourceLocale(R.string.create_profile))
    }
}

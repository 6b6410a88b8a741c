/*
 * Draws the inner content of the stop session button from a mutable flag passed in by the caller.
 * While the flag is true it shows a small spinner, and otherwise it shows the localized stop
 * label. Because the flag is read during composition, writing a new value triggers recomposition,
 * which swaps one content for the other.
 */
package parking.topnotification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.language.LocaleStringResources
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme.labelColor

/**
 * Content of the stop parking session button: a progress spinner while [showProgress] is set,
 * otherwise the stop label.
 */
@Composable
internal fun BoxScope.StopParkingButtonContent(
    showProgress: MutableState<Boolean>
) {
    Box {
        // Reading showProgress.value here subscribes this composable to the flag. True shows only
        // the spinner and false shows only the label, so the two never appear together.
        if (showProgress.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(AppTheme.dimensions.icon.small),
                color = labelColor()
            )
        } else {
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.common_stop_session),
                color = labelColor(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.labelSmall
            )
        }
    }
}

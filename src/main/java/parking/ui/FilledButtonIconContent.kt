/*
 * Renders the inner content of a filled button from a fixed parking details UI state: a bold
 * start-session label when idle or running, a label-coloured spinner while loading, and a check or
 * close icon after success or error.
 */
package parking.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.language.stringResourceLocale
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import app.compose.wrappers2.AppTheme
import app.theme.labelColor

class FilledButtonIconContent(
    private val buttonState: ParkingDetailsViewModel.UiState
) {
    /**
     * Written as a BoxScope extension without the operator modifier, so it must be called as
     * invoke() explicitly inside a Box content scope.
     */
    @Composable
    fun BoxScope.invoke() {
        // The state is set at construction, so showing a different state needs a new instance.
        when (buttonState) {
            is ParkingDetailsViewModel.UiState.IdleState,
            ParkingDetailsViewModel.UiState.RunningState -> Text(
                text = R.string.parking_start_session.stringResourceLocale,
                style = FMXTheme.typography.labelLarge.copy(
                    fontWeight = FontWeight.Bold
                )
            )

            // Loading swaps the label for a spinner sized to the theme icon size.
            ParkingDetailsViewModel.UiState.LoadingState -> CircularProgressIndicator(
                modifier = Modifier.size(AppTheme.dimens.size.iconSize),
                color = labelColor()
            )

            ParkingDetailsViewModel.UiState.SuccessState -> Icon(
                painter = painterResource(R.drawable.ic_check),
                modifier = Modifier.size(FMXTheme.dimensions.size.iconSize),
                contentDescription = ""
            )

            ParkingDetailsViewModel.UiState.ErrorState -> Icon(
                painter = painterResource(R.drawable.ic_close_action),
                modifier = Modifier.size(FMXTheme.dimensions.size.iconSize),
                contentDescription = ""
            )
        }
    }
}

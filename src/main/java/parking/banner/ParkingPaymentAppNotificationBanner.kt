/*
 * Shows a payment app's notice over the parking sheet. A Banner state gives a message only, and a
 * DetailedBanner adds a bold title above it. Any other state returns before anything is composed,
 * so the banner takes up no space. Background and padding come from FMXTheme.
 */
package parking.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.FMXTheme
import payment.PaymentAppsHandler.PaymentAppState

/** The payment app's message over the parking sheet; other states show nothing here. */
@Composable
fun ParkingPaymentAppNotificationBanner(modifier: Modifier = Modifier, paymentAppState: PaymentAppState) {
    val (title, message) = when (paymentAppState) {
        is PaymentAppState.Banner -> null to paymentAppState.message
        is PaymentAppState.DetailedBanner -> paymentAppState.title to paymentAppState.message
        else -> return
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(FMXTheme.colors.spacerBackground)
            .padding(horizontal = FMXTheme.dimensions.spacing.horizontal, vertical = FMXTheme.dimensions.spacing.s),
    ) {
        // A plain Banner's title is null here, so only its message line is drawn.
        if (title != null) Text(text = title, fontWeight = FontWeight.Bold)
        Text(text = message)
    }
}

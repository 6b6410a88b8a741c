/*
 * Shows the payment method state at the end of a row as one of three things: a spinner while the
 * method loads, a warning triangle when an existing method has expired, or an add prompt when
 * there is none. A method that exists and has not expired draws nothing. The branches are checked
 * in that order, so loading hides both the warning and the prompt.
 */
package norsavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.language.LocaleStringResources
import app.menu.items.textLabel
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.theme2.DimensLocals
import app.features.shared.PaymentMethod4411ViewModel.UiState
import app.theme.accentColor
import app.theme.contentPadding
import app.theme.smallSpacing
import app.theme.textPrimaryColor

class WarningItem(private val item: UiState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (item.isLoadingPaymentMethod) {
            CircularProgressIndicator(
                modifier =
                    Modifier.size(size = AppTheme.metrics().sizes().progressIndicator())
                        .padding(end = smallSpacing()),
                color = textPrimaryColor(),
                strokeWidth = AppTheme.metrics().strokes().progressIndicatorWidth,
            )
        } else if (item.hasPaymentMethod && item.paymentMethodExpired) {
            val dimensions = DimensLocals.LocalDimens.current
            // The icon is fixed at 24dp, and its end padding comes from the local dimensions
            // rather than from smallSpacing.
            Image(
                modifier =
                    Modifier
                        .padding(end = contentPadding(dimensions))
                        .size(size = 24.dp),
                painter = painterResource(id = R.drawable.ic_warning_triangle),
                contentDescription = "",
            )
        } else if (!item.hasPaymentMethod) {
            textLabel(
                modifier =
                    Modifier
                        .padding(end = smallSpacing()),
                text = LocaleStringResources.stringResourceLocale(id = R.string.add),
                textColor = accentColor(),
            )
        }
    }
}

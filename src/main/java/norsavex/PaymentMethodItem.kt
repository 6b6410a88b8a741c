/*
 * Shows a payment method column with a fixed heading and, beneath it, the name of the current
 * method taken from a string resource in the state. The heading is always drawn. The second line
 * appears only when the state both reports a payment method and supplies a title resource.
 */
package norsavex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.language.LocaleStringResources
import nl.talririx.R
import app.compose.wrappers2.AppTheme
import app.features.shared.PaymentMethod4411ViewModel.UiState
import app.theme.accentColor
import app.theme.mediumSpacing
import app.theme.textPrimaryColor

class PaymentMethodItem(private val item: UiState) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // requiredWidthIn keeps this label at least 95dp wide even if the row offers less. The
            // second line uses the same minimum, so the two lines line up.
            Text(
                modifier = Modifier.requiredWidthIn(min = 95.dp),
                text = LocaleStringResources.stringResourceLocale(id = R.string.common_payment_method),
                color = textPrimaryColor(),
                style = AppTheme.typography().labelMedium,
            )
            if (item.hasPaymentMethod) {
                // A null resource id skips the line, so a method without a title shows the heading
                // alone.
                item.paymentMethodTitleResource?.let {
                    Text(
                        modifier =
                            Modifier
                                .padding(top = mediumSpacing())
                                .requiredWidthIn(min = 95.dp),
                        text = LocaleStringResources.stringResourceLocale(id = it),
                        color = accentColor(),
                        style = AppTheme.typography().labelSmall.copy(fontWeight = FontWeight.W500),
                    )
                }
            }
        }
    }
}

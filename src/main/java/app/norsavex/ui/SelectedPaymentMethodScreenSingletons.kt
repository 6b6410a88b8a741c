/*
 * Provides the edit label and two previews for SelectedPaymentMethodScreen. The label matches the
 * license plate add label and differs only in its string resource. Each preview builds a
 * PaymentMethodInfo from a PaymentMethod2 value and a number string. isCreditCard is passed
 * separately from that method value, so each preview sets it to match the method it shows.
 */
package app.norsavex.ui

import app.theme.fieldColor
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import nl.talririx.R
import prefs.PaymentMethod2

/** Composable lambdas of the selected payment method screen and its previews. */
internal object SelectedPaymentMethodScreenSingletons {
    val editPaymentLabel: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = LocaleStringResources.stringResourceLocale(
                R.string.payment_method_edit
            ),
            color = fieldColor(),
            style = AppTheme.typography.labelMedium.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }

    val bankTransferPreview: @Composable () -> Unit = @Composable {
        // Passes two arguments to PaymentMethodInfo, leaving out the third that the credit card
        // preview supplies.
        SelectedPaymentMethodScreen(
            paymentMethodInfo = PaymentMethodInfo(
                PaymentMethod2.BANK_TRANSFER,
                "NL19ABNA12345678"
            ),
            isCreditCard = false,
            onSelected = { }
        )
    }

    val creditCardPreview: @Composable () -> Unit = @Composable {
        // Adds a third argument to PaymentMethodInfo and sets isCreditCard to true, so the
        // screen's credit card path is rendered.
        SelectedPaymentMethodScreen(
            paymentMethodInfo = PaymentMethodInfo(
                PaymentMethod2.CREDIT_CARD,
                "1234567890123456",
                "05/25",
            ),
            isCreditCard = true,
            onSelected = { }
        )
    }
}

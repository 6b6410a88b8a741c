package app.ui.callbacks

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.talririx.R

/** The add-payment-method toast's text; a tap on the toast (its onClick) leads to adding one. */
@Composable
fun AddPaymentMethodToastContent() {
    Text(text = stringResource(R.string.add_payment_method_question))
}

/*
 * Holds reusable composable lambdas for a home screen, plus two preview entry points. The icon
 * lambdas take a RowScope receiver, so they fit only row-content slots; each draws one drawable,
 * either at a fixed 24dp or at its own size. The colored ones read
 * ColorResources.LocalColors.current, so they must run inside a composition that provides that
 * local. Both preview lambdas feed hard-coded MutableStateFlow states into NorsavexHomeScreen with
 * no-op callbacks.
 */
package norsavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.theme.ColorResources
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.R

/**
 * Each property is a single val on an object, so every caller that passes one of these lambdas
 * shares the same instance rather than building a new one.
 */
internal object NorsavexHomeScreenLambdas {
    /**
     * Drawn untinted at a fixed 24dp, so the drawable keeps its own colors.
     */
    val carIconLambda: @Composable (RowScope.() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_car_fmx),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }

    val creditCardIconLambda: @Composable (RowScope.() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_credit_card),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }

    val calendarIconLambda: @Composable (RowScope.() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_calendar_new),
            contentDescription = "",
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Uses Icon, so the tint comes from the secondary content color of the current theme colors
     * and is applied to the whole painter.
     */
    val arrowIconLambda: @Composable (RowScope.() -> Unit) = {
        val colors = ColorResources.LocalColors.current
        Icon(
            painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = "Next",
            modifier = Modifier,
            tint = colors.contentColors.secondary.color
        )
    }

    /**
     * Uses Image with a ColorFilter tint in the primary special color, instead of Icon, while
     * still forcing 24dp.
     */
    val helpIconLambda: @Composable (RowScope.() -> Unit) = {
        val colors = ColorResources.LocalColors.current
        Image(
            painter = painterResource(id = R.drawable.ic_question_filled),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colors.specialColors.primary.color),
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Renders nothing, so a caller can fill a required RowScope slot and leave it blank.
     */
    val emptyItemLambda: @Composable (RowScope.() -> Unit) = {}

    /**
     * Has no size modifier, so the image takes the painter's intrinsic size and is tinted with the
     * primary content color.
     */
    val invoiceIconLambda: @Composable (RowScope.() -> Unit) = {
        val colors = ColorResources.LocalColors.current
        Image(
            painter = painterResource(id = R.drawable.ic_invoice),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colors.contentColors.primary.color)
        )
    }

    /**
     * Draws the same drawable as externalLinkIconLambda but through Icon, with the "Next" content
     * description and a secondary tint.
     */
    val openInNewIconLambda: @Composable (RowScope.() -> Unit) = {
        val colors = ColorResources.LocalColors.current
        Icon(
            painterResource(id = R.drawable.ic_open_in_new),
            contentDescription = "Next",
            modifier = Modifier,
            tint = colors.contentColors.secondary.color
        )
    }

    /**
     * Draws the open-in-new drawable through Image with a secondary-color filter and no size
     * modifier.
     */
    val externalLinkIconLambda: @Composable (RowScope.() -> Unit) = {
        val colors = ColorResources.LocalColors.current
        Image(
            painter = painterResource(id = R.drawable.ic_open_in_new),
            contentDescription = "",
            colorFilter = ColorFilter.tint(colors.contentColors.secondary.color),
        )
    }

    /**
     * Builds three sample plates, passed positionally to LicensePlate4411Item; the third differs
     * from the first two only in its fourth argument (false instead of true). The payment state
     * has a payment method, loading still true, and the credit-card title resource.
     * NorsavexHomeScreen receives the Modifier, the two state flows and six empty lambdas, in
     * order.
     */
    val homeScreenPreviewLambda: @Composable () -> Unit = {
        val plates = arrayListOf(
            LicensePlate4411ViewModel.LicensePlate4411Item("", "AB-123-C", 0, true, false, null),
            LicensePlate4411ViewModel.LicensePlate4411Item("", "AB-456-C", 0, true, false, null),
            LicensePlate4411ViewModel.LicensePlate4411Item("", "AB-789-C", 0, false, false, null)
        )
        val licensePlateStateFlow = MutableStateFlow(
            LicensePlate4411ViewModel.LicensePlate4411UiState(
                licensePlates = plates
            )
        )
        val paymentMethodStateFlow =
            MutableStateFlow(
                PaymentMethod4411ViewModel.UiState(
                    paymentMethodExpired = false,
                    hasPaymentMethod = true,
                    isLoadingPaymentMethod = true,
                    paymentMethodTitleResource = R.string.payment_method_credit_card
                )
            )

        NorsavexHomeScreen(
            Modifier,
            {},
            licensePlateStateFlow,
            paymentMethodStateFlow,
            {},
            {},
            {},
            {}
        )
    }


    /**
     * Uses the same three plates as homeScreenPreviewLambda, so the only difference is the payment
     * state: hasPaymentMethod and isLoadingPaymentMethod are false and paymentMethodTitleResource
     * is null.
     */
    val homeScreenEmptyPreviewLambda: @Composable () -> Unit = {
        val plates = arrayListOf(
            LicensePlate4411ViewModel.LicensePlate4411Item("", "AB-123-C", 0, true, false, null),
            LicensePlate4411ViewModel.LicensePlate4411Item("", "AB-456-C", 0, true, false, null),
            LicensePlate4411ViewModel.LicensePlate4411Item("", "AB-789-C", 0, false, false, null)
        )
        val licensePlateStateFlow = MutableStateFlow(
            LicensePlate4411ViewModel.LicensePlate4411UiState(
                licensePlates = plates
            )
        )
        val paymentMethodStateFlow =
            MutableStateFlow(
                PaymentMethod4411ViewModel.UiState(
                    paymentMethodExpired = false,
                    hasPaymentMethod = false,
                    isLoadingPaymentMethod = false,
                    paymentMethodTitleResource = null
                )
            )

        NorsavexHomeScreen(
            Modifier,
            {},
            licensePlateStateFlow,
            paymentMethodStateFlow,
            {},
            {},
            {},
            {}
        )
    }
}

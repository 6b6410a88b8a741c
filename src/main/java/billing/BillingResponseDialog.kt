/*
 * Maps a Play Billing response code to a localized error dialog. Two separate lookups pick the
 * title and the description strings, and a set of four codes decides whether the dialog offers a
 * retry. For those four codes the primary button says try again and calls onRetry, and a secondary
 * Close button dismisses. For every other code the primary button says close and dismisses, and no
 * secondary button is shown. A null code renders nothing, so a caller can keep the dialog in
 * composition and show it by setting a code.
 */
package billing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialogs3.fmDialog
import app.language.stringResourceLocale
import com.android.billingclient.api.BillingClient.BillingResponseCode
import nl.talririx.R

@Composable
fun billingResponseDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    billingResponseCode: Int?,
) {
    // Returns before any string lookup or dialog call, so a null code draws no dialog at all.
    billingResponseCode ?: return
    // Codes not listed here, such as OK, get an empty title. ITEM_NOT_OWNED and NETWORK_ERROR
    // share one title, but the description below gives them separate texts.
    val dialogTitle =
        when (billingResponseCode) {
            BillingResponseCode.FEATURE_NOT_SUPPORTED ->
                stringResource(R.string.billing_dialog_error_title_feature_not_supported)
            BillingResponseCode.SERVICE_DISCONNECTED ->
                stringResource(R.string.billing_dialog_error_title_service_disconnected)
            BillingResponseCode.USER_CANCELED ->
                stringResource(R.string.billing_dialog_error_title_user_canceled)
            BillingResponseCode.SERVICE_UNAVAILABLE ->
                stringResource(R.string.billing_dialog_error_title_service_unavailiable)
            BillingResponseCode.BILLING_UNAVAILABLE ->
                stringResource(R.string.billing_dialog_error_title_billing_unavailable)
            // This code takes the generic common_sorry string rather than a billing-specific
            // title, while its description below stays billing-specific.
            BillingResponseCode.ITEM_UNAVAILABLE ->
                stringResource(R.string.common_sorry)
            BillingResponseCode.DEVELOPER_ERROR ->
                stringResource(R.string.billing_dialog_error_title_developer_error)
            BillingResponseCode.ERROR ->
                stringResource(R.string.billing_dialog_error_title_error)
            BillingResponseCode.ITEM_ALREADY_OWNED ->
                stringResource(R.string.billing_dialog_error_title_item_already_owned)
            BillingResponseCode.ITEM_NOT_OWNED, BillingResponseCode.NETWORK_ERROR ->
                stringResource(R.string.billing_dialog_error_title_item_not_owned_or_network_error)
            else -> ""
        }
    // This lookup is independent of the title lookup, so the pairings differ: DEVELOPER_ERROR and
    // ERROR share one description but each has its own title.
    val dialogDescription =
        when (billingResponseCode) {
            BillingResponseCode.FEATURE_NOT_SUPPORTED ->
                stringResource(R.string.billing_dialog_error_description_feature_not_supported)
            BillingResponseCode.SERVICE_DISCONNECTED ->
                stringResource(R.string.billing_dialog_error_description_service_disconnected)
            BillingResponseCode.NETWORK_ERROR ->
                stringResource(R.string.billing_dialog_error_description_network_error)
            BillingResponseCode.USER_CANCELED ->
                stringResource(R.string.billing_dialog_error_description_user_canceled)
            BillingResponseCode.SERVICE_UNAVAILABLE ->
                stringResource(R.string.billing_dialog_error_description_service_unavailable)
            BillingResponseCode.BILLING_UNAVAILABLE ->
                stringResource(R.string.billing_dialog_error_description_billing_unavailable)
            BillingResponseCode.ITEM_UNAVAILABLE ->
                stringResource(R.string.billing_dialog_error_description_item_unavailable)
            BillingResponseCode.DEVELOPER_ERROR, BillingResponseCode.ERROR ->
                stringResource(R.string.billing_dialog_error_description_developer_error_or_error)
            BillingResponseCode.ITEM_ALREADY_OWNED ->
                stringResource(R.string.billing_dialog_error_description_item_already_owned)
            BillingResponseCode.ITEM_NOT_OWNED ->
                stringResource(R.string.billing_dialog_error_description_item_not_owned)
            else -> ""
        }

    // This value decides both the primary label and whether the Close secondary button appears.
    // For example, NETWORK_ERROR gives a Try again button plus Close, while ITEM_ALREADY_OWNED
    // gives a single Close button that dismisses.
    val isRetryAvailable =
        billingResponseCode == BillingResponseCode.SERVICE_DISCONNECTED ||
            billingResponseCode == BillingResponseCode.USER_CANCELED ||
            billingResponseCode == BillingResponseCode.BILLING_UNAVAILABLE ||
            billingResponseCode == BillingResponseCode.NETWORK_ERROR

    // Retries for retryable response codes, otherwise just dismisses
    val onPrimaryButtonPressed =
        remember(billingResponseCode, onRetry, onDismiss) {
            {
                // These are the same four codes as isRetryAvailable, and the two lists must match.
                // If they differ, the button would retry under a Close label or dismiss under a
                // Try again label.
                if (billingResponseCode == BillingResponseCode.SERVICE_DISCONNECTED ||
                    billingResponseCode == BillingResponseCode.USER_CANCELED ||
                    billingResponseCode == BillingResponseCode.BILLING_UNAVAILABLE ||
                    billingResponseCode == BillingResponseCode.NETWORK_ERROR
                ) {
                    onRetry()
                } else {
                    onDismiss()
                }
            }
        }

    // Dismissing from outside the buttons always goes to onDismiss, whatever the code, and the
    // extra action slot is switched off. The primary callback is remembered per code and callback
    // set, so a recomposition with the same inputs passes the same lambda instance.
    fmDialog(
        modifier = modifier,
        title = dialogTitle,
        description = dialogDescription,
        onPrimaryAction = onPrimaryButtonPressed,
        onDismiss = onDismiss,
        primaryButtonText = stringResourceLocale(if (isRetryAvailable) R.string.common_try_again else R.string.close),
        showSecondary = isRetryAvailable,
        secondaryButtonText = stringResourceLocale(R.string.close),
        onSecondaryAction = onDismiss,
        onExtraAction = null, showExtra = false, extraText = null,
    )
}

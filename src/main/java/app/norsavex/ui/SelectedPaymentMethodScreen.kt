/*
 * Renders the details of one selected payment method as a scrollable screen built from a
 * ticket-shaped card and a footer, all driven by a PaymentMethodInfo value. The method type picks
 * the title, the loading and verified texts, and how the identifier is masked. The verified flag
 * and the presence of an identifier together decide whether a check icon or a progress spinner is
 * shown. The showNextButton flag switches the screen between two layouts: one with a Next button,
 * and one with a change-method item, a disclaimer and a security notice. Scroll position is
 * reported upward on every composition through onUserIsScrolling.
 */
package app.norsavex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.LocaleStringResources
import app.payment.CardNumberMasker
import app.ui.buttons.primaryButton
import app.ui.items.DefaultItem
import app.talrilio.applyThemePadding
import app.ui.modifiers.ticketCutCornerDefault
import app.util.isNotNullOrEmpty
import logging2.AppLogger
import prefs.PaymentMethod2
import nl.talririx.R
import app.compose.wrappers2.headingSmall

/**
 * Stateless apart from its scroll state: every value shown comes from paymentMethodInfo, and user
 * actions go out only through the three callbacks.
 */
@Composable
fun SelectedPaymentMethodScreen(
    modifier: Modifier = Modifier,

    paymentMethodInfo: PaymentMethodInfo,

    showNextButton: Boolean,
    onNextClick: () -> Unit = {},
    onItemClick: () -> Unit = {},
    onUserIsScrolling: (Boolean) -> Unit
) {
    // With no method type there is no title or text source, so the function logs an error and
    // returns before composing anything, leaving the screen empty.
    val paymentMethod = paymentMethodInfo.paymentMethodType ?: run {
        AppLogger.e("[SelectedPaymentMethodScreen] Payment method type is null")
        return
    }

    // These copies are read in several branches below; the identifier's nullness and the verified
    // flag are tested together more than once.
    val paymentMethodId: String? = paymentMethodInfo.paymentMethodId
    val expDate: String? = paymentMethodInfo.expireDate
    val verified: Boolean = paymentMethodInfo.isVerified
    val isFirstTimeVerified: Boolean = paymentMethodInfo.isFirstTime

    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition makes this run again as the scroll offset
    // changes, so the caller gets false at the top and true once the user has scrolled down by any
    // amount.
    onUserIsScrolling(scrollState.value > 0)

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .applyThemePadding()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Main ticket cell
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .ticketCutCornerDefault()
                .background(AppTheme.colors.surface.ticket),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Title row; for one specific method type an extra logo is placed to the right of the
            // localized title.
            Row(
                modifier = Modifier.padding(
                    top = AppTheme.dimens.spacing.medium,
                    bottom = AppTheme.spacings.medium2
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val titleText = LocaleStringResources.stringResourceLocale(
                    id = paymentMethod.getTitleText()
                )

                Text(
                    text = titleText,
                    color = AppTheme.colors.primary,
                    fontSize = AppTheme.typography.headingSmall.fontSize,
                    fontWeight = FontWeight.Bold
                )

                // This is the only type-specific branch in the title row; all other types show the
                // title text alone.
                if (paymentMethod == PaymentMethod2.KPN_PAY) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_kpn_pay_black),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(start = AppTheme.spacings.medium2)
                            .height(AppTheme.dimens.sizes.large),
                    )
                }
            }

            // Bordered row holding the masked identifier on the left and the status icon on the
            // right; the identifier column takes weight 1f, so the icon keeps its natural size.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.spacings.large,
                        end = AppTheme.spacings.large,
                        bottom = AppTheme.spacings.medium2
                    )
                    .border(
                        width = AppTheme.dimens.border.width,
                        color = AppTheme.colors.outline.primary.default,
                        shape = RoundedCornerShape(AppTheme.dimens.radius.medium)
                    ),
                horizontalArrangement = Arrangement.Absolute.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without an identifier this column is skipped, and the row then holds only the
                // progress spinner, because the check icon below also needs an identifier.
                if (paymentMethodId != null) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Whitespace is removed before the length check, so spaced and unspaced
                        // input are masked the same way; values whose cleaned length is under 14
                        // are shown exactly as given, spaces included.
                        val maskedId = when (paymentMethod) {
                            // Mask everything but the last four characters
                            PaymentMethod2.CREDIT_CARD -> {
                                // Example: "1234 5678 9012 3456" cleans to 16 characters, giving
                                // 12 dots followed by "3456", which is then passed to
                                // CardNumberMasker.format.
                                val cleanId = paymentMethodId.filterNot { it.isWhitespace() }
                                if (cleanId.length >= 14) {
                                    val last4 = cleanId.takeLast(4)
                                    val maskedPart = "·".repeat(cleanId.length - 4)
                                    CardNumberMasker.format(maskedPart + last4)
                                } else {
                                    paymentMethodId
                                }
                            }
                            // Keep the first two and the last four characters visible
                            PaymentMethod2.BANK_TRANSFER -> {
                                // Example: an 18-character cleaned value keeps its first 2 and
                                // last 4 characters, with 18 - 6 = 12 dots between them, before
                                // formatting.
                                val cleanId = paymentMethodId.filterNot { it.isWhitespace() }
                                if (cleanId.length >= 14) {
                                    val first2 = cleanId.take(2)
                                    val last4 = cleanId.takeLast(4)
                                    val maskedPart = "·".repeat(cleanId.length - 6)
                                    CardNumberMasker.format(first2 + maskedPart + last4)
                                } else {
                                    paymentMethodId
                                }
                            }
                            else -> paymentMethodId
                        }

                        Text(
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            text = maskedId,
                            color = AppTheme.colors.primary,
                            fontSize = AppTheme.dimens.font.medium,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )

                        // The expiry line appears only for a non-null, non-empty date, shown as
                        // the localized label followed by a space and the raw date.
                        if (expDate.isNotNullOrEmpty()) {
                            Text(
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                text = "${stringResource(R.string.exp_date)} $expDate",
                                color = AppTheme.colors.text.secondary,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.bodyMedium
                            )
                        }
                    }
                }

                // The check icon needs both a positive verified flag and an identifier; an
                // unverified method, or a verified one without an identifier, falls through to the
                // spinner.
                if (verified && paymentMethodId != null) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                top = AppTheme.dimens.spacing.medium,
                                end = AppTheme.spacings.medium2,
                                bottom = AppTheme.spacings.large
                            )
                            .size(AppTheme.dimens.sizes.medium),
                        colorFilter = ColorFilter
                            .tint(AppTheme.colors.status.positive)
                    )
                } else {
                    // The end padding is larger when the identifier column is present and smaller
                    // when the spinner is alone in the row.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(
                                top = AppTheme.dimens.spacing.medium,
                                end = if (paymentMethodId != null) AppTheme.dimens.spacing.extraLarge else AppTheme.dimens.spacing.small,
                                bottom = AppTheme.spacings.large
                            )
                            .size(AppTheme.dimens.sizes.medium),
                        color = AppTheme.colors.primary
                    )
                }
            }

            // Repeats the icon condition so the text under the card matches the icon: verified
            // with an identifier shows the verified message only the first time, and any other
            // state shows the loading message.
            if (verified && paymentMethodId != null) {
                // A verified method that is not being verified for the first time shows no message
                // here at all.
                if (isFirstTimeVerified) {
                    Text(
                        modifier = Modifier
                            .padding(bottom = AppTheme.spacings.large),
                        text = LocaleStringResources.stringResourceLocale(
                            id = paymentMethod.getVerifiedText()
                        ),
                        color = AppTheme.colors.text.primary,
                        fontSize = AppTheme.dimens.font.medium,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Paired with the spinner above; the loading text comes from the method type.
                Text(
                    modifier = Modifier
                        .padding(bottom = AppTheme.dimens.spacing.medium),
                    text = LocaleStringResources.stringResourceLocale(
                        id = paymentMethod.getLoadingText()
                    ),
                    color = AppTheme.colors.text.primary,
                    fontSize = AppTheme.dimens.font.medium,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }

            // When there is no Next button, the card ends with a divider and a tappable item for
            // changing the method, which calls onItemClick.
            if (!showNextButton) {
                Divider(
                    color = AppTheme.colors.background.primary
                )

                DefaultItem(
                    modifier = Modifier
                        .padding(top = AppTheme.dimens.spacing.regular),
                    onClick = onItemClick,
                    horizontalPadding = AppTheme.spacings.large,
                    centerContent = {
                        Text(text = stringResource(R.string.change_payment_method))
                    },
                )
            }
        }

        // The disclaimer sits outside the card and follows the same showNextButton condition as
        // the change item.
        if (!showNextButton) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacings.medium2),
                text = LocaleStringResources.stringResourceLocale(R.string.payment_4411_screen_disclaimer),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodySmall
            )
        }

        // Placed between the card content and the bottom section, so the Next button or the
        // security notice comes after everything above it.
        Spacer(modifier = Modifier.weight(1f))

        // The button is at least 240 by 60 dp and calls onNextClick; the security image and text
        // replace it when showNextButton is false.
        if (showNextButton) {
            primaryButton(
                modifier = Modifier.defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
                text = LocaleStringResources.stringResourceLocale(R.string.action_next),
                onClick = onNextClick
            )
        } else {
            // The security icon has an empty content description, so accessibility services get no
            // label for it and the text that follows carries the message.
            Image(
                painter = painterResource(id = R.drawable.ic_secured),
                contentDescription = "",
                modifier = Modifier
                    .padding(bottom = AppTheme.dimens.spacing.large)
                    .height(30.dp)
            )

            // The security notice is centered and uses the medium body style, and it is the last
            // element on the screen.
            Text(
                modifier = Modifier,
                text = LocaleStringResources.stringResourceLocale(R.string.payment_method_security_info),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyMedium
            )
        }
    }
}

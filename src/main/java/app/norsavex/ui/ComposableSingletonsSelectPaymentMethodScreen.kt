/*
 * Holds the composable lambdas for the payment method screen: three item bodies, three trailing
 * arrow icons, and two screen previews. Each body stacks a bold title over a description in a
 * themed Column. The bodies take a RowScope receiver but use none of its members, so the receiver
 * only limits them to being called inside a Row. Every colour, size and spacing comes from
 * AppTheme, so each lambda must run inside that theme's composition.
 */
package app.norsavex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import app.compose.wrappers2.AppTheme
import app.compose.wrappers2.AppTypography
import app.language.LocaleStringResources
import nl.talririx.R

object ComposableSingletonsSelectPaymentMethodScreen {
    // Content of the credit card item: title, description and the card brand logos
    @JvmField
    val creditCardContent: @Composable RowScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small)) {
            // The explicit fontSize and fontWeight replace the size and weight from the title
            // style, so changing the style alone won't change how this text looks.
            Text(
                text = LocaleStringResources.stringResource(R.string.payment_method_credit_card),
                style = AppTypography.title(AppTheme.typography),
                color = AppTheme.colors.textPrimary,
                fontSize = AppTheme.fontSizes.medium,
                fontWeight = FontWeight.W700
            )
            // Secondary colour, small size and W500 weight set the description apart from the W700
            // title above.
            Text(
                text = LocaleStringResources.stringResource(R.string.payment_method_credit_card_description),
                style = AppTheme.typography.bodyMedium,
                fontSize = AppTheme.fontSizes.small,
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.W500
            )
            // Puts the brand logos side by side under the description.
            Row {
                // Only the first logo has end padding, which makes the gap between the two; both
                // share the logo height, so they line up.
                Image(
                    modifier = Modifier
                        .height(AppTheme.dimensions.logo.height)
                        .padding(end = AppTheme.dimensions.spacing.xSmall),
                    painter = painterResource(R.drawable.ic_credit_card_visa),
                    contentDescription = ""
                )
                // Has no padding because nothing follows it in the row.
                Image(
                    modifier = Modifier.height(AppTheme.dimensions.logo.height),
                    painter = painterResource(R.drawable.ic_credit_card_mastercard),
                    contentDescription = ""
                )
            }
        }
    }

    /**
     * All three trailing fields draw the same arrow tinted white, yet each is its own lambda, so
     * changing one leaves the others as they are.
     */
    @JvmField
    val creditCardTrailingIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_right_settings),
            "Next", Modifier,
            AppTheme.colors.white
        )
    }

    // Content of the bank transfer item: title and description
    @JvmField
    val bankTransferContent: @Composable RowScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small)) {
            // Same title styling as the credit card item, so all items look alike.
            Text(
                text = LocaleStringResources.stringResource(R.string.payment_method_bank_transfer),
                style = AppTypography.title(AppTheme.typography),
                color = AppTheme.colors.textPrimary,
                fontSize = AppTheme.fontSizes.medium,
                fontWeight = FontWeight.W700
            )
            // This item has no logo row, so the description ends its column.
            Text(
                text = LocaleStringResources.stringResource(R.string.payment_method_bank_transfer_description),
                style = AppTheme.typography.bodyMedium,
                fontSize = AppTheme.fontSizes.small,
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.W500
            )
        }
    }

    @JvmField
    val bankTransferTrailingIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_right_settings),
            "Next", Modifier,
            AppTheme.colors.white
        )
    }

    // Content of the KPN Pay item: title with tinted logo, then the description
    @JvmField
    val kpnPayContent: @Composable RowScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small)) {
            // The title and logo share a Row, so the logo sits to the right of the title text.
            Row {
                Text(
                    text = LocaleStringResources.stringResource(R.string.payment_method_kpn_pay),
                    modifier = Modifier.padding(end = AppTheme.dimensions.spacing.medium),
                    style = AppTypography.title(AppTheme.typography),
                    color = AppTheme.colors.textPrimary,
                    fontSize = AppTheme.fontSizes.medium,
                    fontWeight = FontWeight.W700
                )
                // The tint ColorFilter redraws the logo in textPrimary, so it keeps matching the
                // title colour whatever the drawable's own colour is.
                Image(
                    modifier = Modifier.height(AppTheme.dimensions.logo.height),
                    painter = painterResource(R.drawable.ic_kpn_pay_black),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary)
                )
            }
            // The description sits under the title row, not beside it.
            Text(
                text = LocaleStringResources.stringResource(R.string.payment_method_kpn_pay_description),
                style = AppTheme.typography.bodyMedium,
                fontSize = AppTheme.fontSizes.small,
                color = AppTheme.colors.textSecondary,
                fontWeight = FontWeight.W500
            )
        }
    }

    /**
     * Same arrow as the other items.
     */
    @JvmField
    val kpnPayTrailingIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_right_settings),
            "Next", Modifier,
            AppTheme.colors.white
        )
    }

    /**
     * Calls selectPaymentMethodScreen with true and four empty lambdas, so nothing happens when
     * the preview is tapped.
     */
    @JvmField
    val screenPreviewEnabled: @Composable () -> Unit = {
        selectPaymentMethodScreen(Modifier.Companion, true,
            { },
            { },
            { },
            { }
        )
    }

    /**
     * Same call as the previous preview but with false, so both values of the flag can be
     * previewed.
     */
    @JvmField
    val screenPreviewDisabled: @Composable () -> Unit = {
        selectPaymentMethodScreen(Modifier.Companion, false,
            { },
            { },
            { },
            { }
        )
    }
}

/*
 * Shows a scrollable screen for choosing a payment method. Credit card and bank transfer rows
 * always appear, and a third row appears only when showKpnPay is true. Each row forwards its tap
 * to its own callback and does no other work here. A security icon and an explanatory text follow
 * below the list. On every recomposition the screen reports through onUserIsScrolling whether the
 * content is scrolled away from the top.
 */
package app.norsavex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.talrilio.applyThemePadding
import app.ui.items.DefaultItem
import app.theme.surfaceColor
import app.theme.smallSpacing
import app.theme.labelFontSize
import nl.talririx.R
import app.theme.ColorResources.LocalColors

@Composable
fun selectPaymentMethodScreen(
    modifier: Modifier = Modifier,
    showKpnPay: Boolean,
    onSelectCreditCard: () -> Unit,
    onSelectBankTransfer: () -> Unit,
    onSelectKpnPay: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
) {
    // Remembered, so the scroll offset survives recomposition.
    val scrollState = rememberScrollState()

    // Reading scrollState.value during composition makes this function recompose as the offset
    // changes, so the callback gets true once the offset passes 0 and false back at the top. It
    // can fire many times with the same value, so the receiver should tolerate repeats.
    onUserIsScrolling(scrollState.value > 0)

    // The background is applied before the theme padding, so the padded margin is colored too.
    // Scrolling is applied last, so it acts on the padded content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = surfaceColor())
            .applyThemePadding()
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Rows are separated by smallSpacing and left-aligned, while the outer column centers
        // everything else.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .applyListStyle(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(smallSpacing()),
        ) {
            // The icon size and tint are repeated on each row, so a change to one row's look must
            // be copied to the others.
            DefaultItem(
                backgroundColor = AppTheme.colors.list.item.background,
                onClick = onSelectCreditCard,
                startContent = {
                    Icon(
                        modifier = Modifier.size(26.dp),
                        painter = painterResource(R.drawable.credit_card),
                        contentDescription = "",
                        tint = LocalColors.current.priority,
                    )
                },
                centerContent = { Text(text = stringResourceLocale(id = R.string.payment_method_credit_card)) },
            )

            DefaultItem(
                backgroundColor = AppTheme.colors.list.item.background,
                onClick = onSelectBankTransfer,
                startContent = {
                    Icon(
                        modifier = Modifier.size(26.dp),
                        painter = painterResource(R.drawable.atm),
                        contentDescription = "",
                        tint = LocalColors.current.priority,
                    )
                },
                centerContent = { Text(text = stringResourceLocale(id = R.string.payment_method_bank_transfer)) },
            )

            // When the flag is false the row is absent, so onSelectKpnPay is never invoked.
            if (showKpnPay) {
                DefaultItem(
                    backgroundColor = AppTheme.colors.list.item.background,
                    onClick = onSelectKpnPay,
                    startContent = {
                        Icon(
                            modifier = Modifier.size(26.dp),
                            painter = painterResource(R.drawable.kpn_pay),
                            contentDescription = "",
                            tint = LocalColors.current.priority,
                        )
                    },
                    centerContent = { Text(text = stringResourceLocale(id = R.string.kpnpay_page1_title)) },
                )
            }
        }

        // Pushes the security notice below the rows inside the outer column.
        Spacer(modifier = Modifier.weight(1f))

        // Tinted with the same content color as the text beneath it, so icon and notice match.
        Image(
            painter = painterResource(R.drawable.ic_secured),
            contentDescription = "",
            modifier = Modifier.padding(bottom = AppTheme.dimensions.padding.bottom).height(30.dp),
            colorFilter = ColorFilter.tint(LocalColors.current.contentText),
        )

        // Centered because the outer column centers only horizontally and the text may wrap over
        // several lines.
        Text(
            text = stringResourceLocale(R.string.payment_method_security_info),
            color = LocalColors.current.contentText,
            fontSize = labelFontSize(),
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyMedium,
        )
    }
}

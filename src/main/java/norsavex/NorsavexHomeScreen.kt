/*
 * Renders a vertically scrolling home screen as stacked rounded cards on a divider-coloured
 * background. The first card is a header with a theme-dependent image, a description and a link
 * that opens the login page in a browser. The second card holds navigation rows for history,
 * license plates, payment method and invoices. A final row opens the FAQ in a browser. The two
 * state flows are collected into plain values and handed to the row content builders, and every
 * row except the two browser links forwards its tap to a caller callback.
 */
package norsavex

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.compose.wrappers2.AppTheme
import app.design.compose.formatBoldMarkup
import app.features.shared.LicensePlate4411ViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.language.stringResourceLocale
import app.ui.items.DefaultItem
import app.ui.items.StyledTextItem
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow

/**
 * Callers supply the two flows rather than values, and this function collects them itself. A new
 * emission from either flow therefore recomposes the screen without the caller doing anything.
 */
@Composable
internal fun NorsavexHomeScreen(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (isUserScrolling: Boolean) -> Unit,
    licensePlate4411UIState: StateFlow<LicensePlate4411ViewModel.LicensePlate4411UiState>,
    paymentMethod4411UIState: StateFlow<PaymentMethod4411ViewModel.UiState>,
    onHistoryClicked: () -> Unit,
    onLicensePlatesClicked: () -> Unit,
    onPaymentMethodClicked: () -> Unit,
    onInvoicesClicked: () -> Unit,
) {
    // Captured during composition and used later by the two click lambdas to launch browser
    // intents.
    val ctx = LocalContext.current
    // Both URLs are resolved through stringResourceLocale at composition time, so the click
    // handlers only have to parse them with toUri.
    val frontend = stringResourceLocale(R.string.url_parking_4411_login_page)
    val faq = stringResourceLocale(R.string.url_norsavex_faq)
    // Remembered so the offset survives recomposition. It also feeds onUserIsScrolling below.
    val scrollState = rememberScrollState()
    // Switches the header image between the dark and light drawables whenever the flow emits.
    val isDarkTheme by DarkThemeFlow.darkThemeFlow.collectAsState()
    // This runs during composition, not inside an effect. Reading scrollState.value here makes the
    // screen recompose as the offset changes, so the caller gets true once content is scrolled
    // down and false back at the top. The same value may be reported many times in a row.
    onUserIsScrolling(scrollState.value > 0)

    // .value takes the current snapshot. Recomposition is triggered whenever the flow emits a new
    // state.
    val licensePlate4411State = licensePlate4411UIState.collectAsState().value
    val paymentMethod4411State = paymentMethod4411UIState.collectAsState().value

    // The horizontal padding on this root lets its divider-coloured background show as margins.
    // The two inner cards, each clipped and filled with the theme background, then read as
    // separate panels.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.divider)
            .padding(horizontal = AppTheme.dimensions.extraSmall)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Header
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = AppTheme.dimensions.extraSmall)
                .clip(AppTheme.shapes.medium)
                .background(color = MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ContentScale.FillWidth scales the drawable to the available width and keeps its
            // aspect ratio, so the header height follows the screen width.
            Image(
                painter = painterResource(id = if (isDarkTheme) R.drawable.norsavex_home_header_dark else R.drawable.norsavex_home_header),
                contentDescription = "",
                modifier = modifier
                    .fillMaxSize()
                    .padding(bottom = AppTheme.dimensions.extraSmall),
                contentScale = ContentScale.FillWidth,
            )

            // The localized description passes through formatBoldMarkup before display and is
            // centred in the header card.
            Text(
                text = stringResourceLocale(R.string.norsavex_home_description).formatBoldMarkup(),
                modifier = modifier
                    .padding(horizontal = AppTheme.dimensions.extraSmall),
                color = AppTheme.colors.tEstablishedGreen,
                style = AppTheme.typography.bodyLarge.copy(fontWeight = FontWeight.W500),
                textAlign = TextAlign.Center,
            )

            // The clickable modifier sits on the whole Row, so tapping either the label or the
            // icon opens the login URL with ACTION_VIEW.
            Row(
                modifier = modifier
                    .padding(vertical= AppTheme.dimensions.extraSmall)
                    .clickable {
                        val browserIntent = Intent(
                            Intent.ACTION_VIEW,
                            frontend.toUri()
                        )
                        // If no installed app can handle the URI, startActivity throws
                        // ActivityNotFoundException. Nothing in this handler catches it.
                        ctx.startActivity(browserIntent)
                    },
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.medium, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResourceLocale(id = R.string.check_how_it_works),
                    modifier = modifier
                        .padding(start = AppTheme.dimensions.medium, top = AppTheme.dimensions.medium, bottom = AppTheme.dimensions.medium),
                    color = AppTheme.colors.tAccent,
                    style = AppTheme.typography.labelSmall,
                    textAlign = TextAlign.Center
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_open_in_new),
                    contentDescription = null,
                    modifier = modifier.padding(end = AppTheme.dimensions.medium)
                )
            }
        }

        // Items
        Column(
            modifier = modifier
                .fillMaxSize()
                .clip(AppTheme.shapes.medium)
                .background(color = MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.small),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // requiredWidthIn(min = 95.dp) keeps the label at least 95dp wide even when the row is
            // narrower. maxLines = 1 keeps each label on a single line.
            StyledTextItem(
                modifier = modifier.fillMaxWidth(),
                textModifier = modifier.requiredWidthIn(min = 95.dp),
                onClick = onHistoryClicked,
                text = stringResourceLocale(id = R.string.norsavex_home_history),
                leadingIcon = NorsavexHomeScreenLambdas.calendarIconLambda,
                trailingIcon = NorsavexHomeScreenLambdas.arrowIconLambda,
                maxLines = 1
            )

            Divider(color = AppTheme.colors.divider)

            // This row has no trailing icon. Its sub-content comes from LicensePlateItem(state),
            // which returns a lambda that is immediately invoked with the slot's receiver, so the
            // plate display redraws each time the collected state changes.
            StyledTextItem(
                modifier = modifier.fillMaxWidth(),
                textModifier = modifier.requiredWidthIn(min = 95.dp),
                onClick = onLicensePlatesClicked,
                text = stringResourceLocale(id = R.string.norsavex_home_license_plates),
                leadingIcon = NorsavexHomeScreenLambdas.carIconLambda,
                onSubContent = {
                    LicensePlateItem(state = licensePlate4411State)(this)
                },
                maxLines = 1
            )

            Divider(color = AppTheme.colors.divider)

            // The centre and end slots are built from the same payment state. Because of that, the
            // method description and the warning indicator always reflect one snapshot.
            DefaultItem(
                modifier = modifier.fillMaxWidth(),
                onClick = onPaymentMethodClicked,
                startContent = NorsavexHomeScreenLambdas.creditCardIconLambda,
                centerContent = {
                    PaymentMethodItem(item = paymentMethod4411State)(this)
                },
                endContent = {
                    WarningItem(item = paymentMethod4411State)(this)
                }
            )

            Divider(color = AppTheme.colors.divider)

            // Unlike the other rows, this item gets no modifier and uses the item's defaults. It
            // shows an external-link icon, but the tap goes only to onInvoicesClicked.
            StyledTextItem(
                onClick = onInvoicesClicked,
                text = stringResourceLocale(id = R.string.invoices),
                leadingIcon = NorsavexHomeScreenLambdas.invoiceIconLambda,
                trailingIcon = NorsavexHomeScreenLambdas.externalLinkIconLambda,
                onSubContent = NorsavexHomeScreenLambdas.emptyItemLambda
            )
        }

        // Footer
        StyledTextItem(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = AppTheme.dimensions.extraSmall)
                .clip(AppTheme.shapes.medium),
            textModifier = modifier.requiredWidthIn(min = 95.dp),
            onClick = {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    faq.toUri()
                )
                ctx.startActivity(intent)
            },
            text = stringResourceLocale(id = R.string.norsavex_home_frequently_asked_questions),
            leadingIcon = NorsavexHomeScreenLambdas.helpIconLambda,
            trailingIcon = NorsavexHomeScreenLambdas.openInNewIconLambda,
            maxLines = 1,
        )
    }
}

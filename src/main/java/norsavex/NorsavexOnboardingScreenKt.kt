/*
 * Builds a two-page swipeable onboarding screen in Jetpack Compose, with a footer that stays put
 * while the pages move: page dots, a swipe hint and an activate button. NorsavexOnboardingScreen
 * owns the pager state. It sends page 0 to NorsavexOnboardingPage1 and every other index to
 * NorsavexOnboardingPage2, passing down the price and the more-information callback. Both pages
 * read the shared dark-theme flow to choose a day or night header image, so they recompose when it
 * emits. The caller supplies both callbacks; this code only invokes them.
 */
@file:JvmName("NorsavexOnboardingScreenKt")
package norsavex

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.ActionButton
import app.ui2.Currency2 as Currency
import app.ui2.formatCurrency
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import app.compose.wrappers2.AppTheme

/**
 * First pager page: header image, title and description stacked from the top and centred
 * horizontally. The caller's modifier is applied to the outer column.
 */
@Composable
fun NorsavexOnboardingPage1(modifier: Modifier) {
    // collectAsState with no initial value reads the flow's current value on first composition and
    // recomposes this page on each later emission, so the header artwork swaps in place.
    val darkThemeFlowState = DarkThemeFlow.darkThemeFlow.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = AppTheme.dimens.padding.regular,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only a value of true picks the night artwork; any other value falls through to the day
        // image.
        val headerImage = when(darkThemeFlowState.value) {
            true -> painterResource(R.drawable.tol_onboaring_header_image_night)

            else -> painterResource(R.drawable.tol_onboaring_header_image)
        }

        // The image fills the width and sits one regular padding below the top of the page.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.dimens.padding.regular
                ),
            painter = headerImage,
            contentDescription = "",
        )

        // The title takes only the font size from the theme's display style. It sets its own
        // weight, Inter font and a fixed 41.6sp line height, so later changes to that theme
        // style's weight or line height do not reach it.
        Text(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.padding.extraLarge,
                )
                .fillMaxWidth(),
            text = stringResourceLocale(R.string.tol),
            color = AppTheme.colors.palette.content.primary,
            fontSize = AppTheme.typography.displayMedium.fontSize,
            fontWeight = FontWeight.W800,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.inter
                )
            ),
            textAlign = TextAlign.Center,
            lineHeight = 41.6.sp
        )

        // Unlike the other texts here, this description goes through the platform stringResource
        // rather than stringResourceLocale.
        Text(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.padding.regular,
                )
                .fillMaxWidth(),
            text = stringResource(
                id = R.string.norsavex_onboarding_page_1_desc,
            ),
            color = AppTheme.colors.palette.content.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodyLarge
        )
    }
}


/**
 * Second pager page, private and reached only through the pager's else branch. Its price is in
 * hundredths of the currency unit, as the division below shows. Its layout mirrors page one, plus
 * a clickable link row.
 */
@Composable
private fun NorsavexOnboardingPage2(
    price: Int,
    modifier: Modifier,
    onMoreInformationClicked: () -> Unit,
) {
    // Same theme collection as page one, so both pages switch artwork together.
    val darkThemeFlowState = DarkThemeFlow.darkThemeFlow.collectAsState()
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(
                horizontal = AppTheme.dimens.padding.regular,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val headerImage = when(darkThemeFlowState.value) {
            true -> painterResource(R.drawable.tol_onboaring_header_image_2_night)

            else -> painterResource(R.drawable.tol_onboaring_header_image_2)
        }
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.dimens.padding.regular
                ),
            painter = headerImage,
            contentDescription = "",
        )

        Text(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.padding.extraLarge,
                )
                .fillMaxWidth(),
            text = stringResourceLocale(R.string.just_easy),
            color = AppTheme.colors.palette.content.primary,
            fontSize = AppTheme.typography.displayMedium.fontSize,
            fontWeight = FontWeight.W800,
            fontFamily = FontFamily(
                Font(
                    resId = R.font.inter
                )
            ),
            textAlign = TextAlign.Center,
            lineHeight = 41.6.sp
        )

        // The price is divided by 100.0 in Double arithmetic before formatting, so a price of 499
        // becomes 4.99 rather than being truncated to 4. formatCurrency then receives the EUR code
        // and 2 along with that value.
        Text(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.padding.regular,
                )
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = stringResourceLocaleFormat(
                R.string.norsavex_onboarding_page_2_desc,
                formatCurrency(Currency.EUR.code, 2, price / 100.0)
            ),
            color = AppTheme.colors.palette.content.primary,
            style = AppTheme.typography.bodyLarge
        )

        // The whole padded box is the tap target, not just the text, and a tap forwards straight
        // to onMoreInformationClicked. This box receives the same caller modifier as the page
        // column.
        Box(
            modifier = modifier
                .padding(AppTheme.dimens.padding.small)
                .clickable(
                    onClick = {
                        onMoreInformationClicked()
                    },
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // spacedBy with CenterHorizontally keeps the label and the icon grouped in the middle,
            // separated by an extra-small gap.
            Row(
                modifier = Modifier.padding(AppTheme.dimens.padding.medium),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    AppTheme.dimens.padding.extraSmall,
                    Alignment.CenterHorizontally
                )
            ) {
                Text(
                    text = stringResourceLocale(R.string.check_how_it_works),
                    textAlign = TextAlign.Center,
                    color = AppTheme.colors.palette.content.accent,
                    style = AppTheme.typography.labelSmall
                )
                // A null contentDescription marks the icon as decorative, so accessibility
                // services read only the label beside it.
                Image(
                    painter = painterResource(R.drawable.ic_open_in_new),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Screen entry point. A full-size box layers the pager underneath and a bottom-aligned footer on
 * top. Activation comes only from the footer button, while more information is reachable only from
 * page two.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NorsavexOnboardingScreen(
    modifier: Modifier,
    price: Int,
    onMoreInformationClicked: () -> Unit,
    onActivateClicked: () -> Unit,
) {
    // The pager and the dot row both read this count, so changing it changes both. Any index other
    // than 0 still renders page two.
    val pagerState: PagerState =
        rememberPagerState(pageCount = { 2 })

    // Children draw in order, so the footer column painted after the pager stays on top of both
    // pages and does not scroll with them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.palette.background.primary),
    ) {
        // Overscroll is disabled for the pager
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                when (page) {
                    0 -> {
                        // An empty Modifier is passed because the page applies its own fill and
                        // padding.
                        NorsavexOnboardingPage1(
                            modifier = Modifier,
                        )
                    }

                    else -> NorsavexOnboardingPage2(
                        modifier = Modifier,
                        price = price,
                        onMoreInformationClicked = onMoreInformationClicked,
                    )
                }
            }
        }

        // Both padding calls add up at the top. If regular were 16.dp, the footer would get 32.dp
        // above it and 16.dp below it.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    top = AppTheme.dimens.padding.regular,
                )
                .padding(
                    vertical = AppTheme.dimens.padding.regular,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Page indicator dots
            Row(
                modifier = Modifier
                    .height(AppTheme.dimens.padding.medium)
                    .animateContentSize(),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.extraSmall),
                verticalAlignment = Alignment.Top,
            ) {
                // One dot is drawn per page. The dot whose index equals currentPage gets the full
                // brand colour and the rest get 20% alpha, so on page 1 dot 0 is faded and dot 1
                // is solid. currentPage follows the page nearest the scroll position, so the
                // highlight moves during a swipe.
                repeat(pagerState.pageCount) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) AppTheme.colors.palette.brand.primary else AppTheme.colors.palette.brand.primary.copy(
                            alpha = 0.2f
                        )
                    // clip comes before background, so the fill is cut to a circle.
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(color)
                            .size(AppTheme.dimens.size.small)
                            .animateContentSize()
                    )
                }
            }
            // The swipe hint takes its size from titleLarge but sets weight, font and a 24sp line
            // height itself, matching how the page titles are styled.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(
                        top = AppTheme.dimens.padding.extraSmall
                    ),
                text = stringResourceLocale(R.string.swipe_for_more_info),
                color = AppTheme.colors.palette.brand.secondary,
                fontSize = AppTheme.typography.titleLarge.fontSize,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(
                    Font(resId = R.font.inter)
                ),
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            // A fixed gap separates the hint from the button.
            Spacer(modifier = Modifier.size(AppTheme.dimens.size.medium))

            // defaultMinSize sets only a floor of 240 by 60 dp, so longer localized text can widen
            // the button. The click goes straight to onActivateClicked whichever page is showing.
            ActionButton(
                modifier = Modifier.defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
                padding = Modifier.padding(horizontal = AppTheme.dimens.padding.large),
                text = stringResourceLocale(R.string.activate),
                onClick = onActivateClicked,
            )
        }

    }
}

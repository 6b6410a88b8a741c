/*
 * Builds the Compose screen that offers the Pro subscription: a blurred radial-gradient backdrop
 * with a faint star icon, a header with the Pro label, a feature list and a monthly price, and a
 * footer with continue and maybe-later buttons. ProPurchaseScreen is the entry point; it passes
 * the nullable price and flag to HeaderList and the two click callbacks to Footer. HeaderList and
 * Footer are ColumnScope extensions that split the parent column's height by weights of 0.66 and
 * 0.33. No state is held here, so every part is rebuilt from parameters and theme values on
 * recomposition.
 */
@file:JvmName("OnboardingProPurchaseScreenKt")
package app.ui.components2

import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.overlay.anchor.shimmerBackground
import app.overlay.anchor.withOrientation
import app.pro.pricing.ContinueButton
import app.ui.extensions.toPx
import app.ui.theme.Size2
import app.ui.theme.Tone
import app.ui.windowinsets.WindowInsetsUtil
import app.util.mergeSpanStyle
import app.semantics.pxToDp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.TextButton
import composables.texts.FontSpec
import composables.texts.ProLabelIcon
import nl.talririx.R
import nl.talririx.fmx.activities.pro.ProType
import ui.themes.Checks

/**
 * Lower third of the screen, padded from the bottom and sides, with its buttons stacked from the
 * bottom edge and separated by medium spacing. Both buttons are always enabled and only forward
 * their clicks to the caller's callbacks.
 */
@Composable
fun ColumnScope.Footer(
    modifier: Modifier = Modifier,
    onActivateProClicked: () -> Unit,
    onMaybeLaterClicked: () -> Unit
){


    Column(
        modifier = modifier

            .padding(bottom = AppTheme.dimensions.spacing.large)


            .padding(horizontal = AppTheme.dimensions.spacing.medium)
            .weight(0.33f),
        verticalArrangement = Arrangement.spacedBy(
            AppTheme.dimensions.spacing.medium,
            Alignment.Bottom
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Column(
            modifier = modifier
                .withOrientation(),


            verticalArrangement = Arrangement.spacedBy(
                AppTheme.dimensions.spacing.medium,
                Alignment.Bottom
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

        // Fixed to ProType.ProTypePro and enabled regardless of price, so the purchase can start
        // before the price has loaded.
        ContinueButton(
            onSelectSubscription = onActivateProClicked,
            proType = ProType.ProTypePro,
            enabled = true

        )

        // Large primary-toned text button whose label comes from
        // ProPurchaseScreenLambdas.maybeLaterText.
        TextButton(
            size = Size2.Large,
            content = ProPurchaseScreenLambdas.maybeLaterText,
            onClick = onMaybeLaterClicked,
            role = Tone.Primary,
            enabled = true

        )
        }
    }
}

/**
 * Upper two thirds of the screen: the Pro label, the feature list, and then a slot whose content
 * depends on the enabled flag and the price. With enabled true or null the slot is empty. With
 * enabled false, a null price shows Loader, and a non-null price shows the price text, a space and
 * the per_month string.
 */
@Composable
fun ColumnScope.HeaderList(
    modifier: Modifier = Modifier,
    enabled: Boolean?,
    price: String?
) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .weight(0.66f)
            .padding(horizontal = AppTheme.dimensions.spacing.small),

        contentAlignment = Alignment.Center
    ) {


        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AppTheme.dimensions.spacing.large),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {

            ProLabelIcon(
                size = FontSpec.CustomFont.Size2.Large,
                tint = AppTheme.colors.primaryText
            )

            // Makes bodyLarge the default text style for the feature list content, so any Text
            // inside it without its own style uses it.
            CompositionLocalProvider(
                LocalTextStyle provides AppTheme.typography.bodyLarge,
                content = ProPurchaseScreenLambdas.featureList
            )


            // The price is only shown when the flag is explicitly false; a loader stands in until it is known.
            if (enabled == false) {
                if (price != null) {
                    // Two spans share one Text: the price in titleLarge tinted primaryText, then a
                    // space, then the month suffix in titleSmall. Because they are one Text, they
                    // wrap and align together.
                    Text(text = buildAnnotatedString {
                        withStyle(
                            SpanStyle().mergeSpanStyle(
                                AppTheme.typography.titleLarge.copy(color = AppTheme.colors.primaryText)
                            )
                        ) {
                            append(price)
                        }
                        append(" ")

                        withStyle(
                            SpanStyle().mergeSpanStyle(
                                AppTheme.typography.titleSmall
                            )
                        ) {


                            append(stringResourceLocale(R.string.per_month))


                        }
                    }, modifier = modifier.semantics {


                    })
                } else {
                    // Shimmer placeholder that holds the price slot while the flag is false but no
                    // price has arrived yet.
                    Loader()

                }
            }
        }

    }
}

/**
 * Size comes from sp values rather than fixed dp.
 */
@Composable
fun Loader(
    modifier: Modifier = Modifier
) {
    // Width is eight times the converted 16.sp figure and height the converted 21.sp figure.
    // RoundedCornerShape(100f) sets 100-pixel corners, and Compose caps each corner at half the
    // shorter side, so this short box becomes a pill. The shimmer uses the current content color.
    Box(
        modifier = modifier
            .size(
                width = pxToDp(
                    16.sp.toPx()
                ) * 8,
                height = pxToDp(
                    21.sp.toPx()
                )
            )
            .shimmerBackground(
                shape = RoundedCornerShape(100f), color = LocalContentColor.current
            )
            .semantics {

            }
    )
}

@Composable
fun ProPurchaseScreen(
    modifier: Modifier = Modifier,
    onActivateProClicked: () -> Unit,
    onMaybeLaterClicked: () -> Unit,
    price: String?,
    enabled: Boolean?
) {

    // Paints the system navigation bar black while this screen is shown.
    WindowInsetsUtil.NavigationBarColor(
        color = Color.Black
    )

    // Content insets are limited to the navigation bars, so paddingValues keeps the buttons clear
    // of the bottom system bar.
    Scaffold(
        modifier = modifier
            .fillMaxSize()


        , containerColor = AppTheme.colors.background.base.primary,

        contentWindowInsets = WindowInsets.navigationBars
    ) { paddingValues ->
        ProBackgroundBox()
        // ProBackgroundBox is composed first and without paddingValues, so it fills the whole
        // container and this Column is drawn over it.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            HeaderList(
                enabled = enabled,
                price = price
            )
            Footer(
                onActivateProClicked = onActivateProClicked,
                onMaybeLaterClicked = onMaybeLaterClicked
            )
        }
    }
}
/**
 * Full-screen decorative backdrop with a sharp, nearly transparent star centered over a blurred
 * gradient.
 */
@Composable
fun ProBackgroundBox(
    modifier: Modifier = Modifier
) {


    val context = LocalContext.current
    val config = LocalConfiguration.current


    val screenWidth = app.util.dpToPx(config.screenWidthDp)
    val screenHeight = app.util.dpToPx(config.screenHeightDp)


    // Stops run from two fixed colors through the theme's secondary background to opaque black at
    // the outer edge.
    val gradientColors = listOf(
        Color(0xFFAE40F2),
        Color(0xFF4F19E9),
        AppTheme.colors.background.base.secondary,
        Color.Black.copy(alpha = 1f)
    )

    // The centre sits near the top-left corner, at 16% of the width and 12% of the height, and the
    // radius equals the screen height. For example, on a 1080×2400 px screen the centre is at
    // (172.8, 288) and the radius is 2400. TileMode.Clamp fills everything beyond the radius with
    // the last stop, black.
    val gradientBrush = Brush.radialGradient(
        colors = gradientColors,
        center = Offset(screenWidth * 0.16f, screenHeight * 0.12f),
        radius = screenHeight.toFloat(),
        tileMode = TileMode.Clamp
    )


    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 150dp blur applies to this wrapper and the gradient inside it. The star icon is a
        // sibling rather than a child, so it is not blurred.
        Box(
            modifier = modifier
                .blur(150.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gradientBrush)
            )
        }


        // Tinted at 5% alpha of primaryText so the star shows only as a faint watermark.
        Icon(
            painter = painterResource(id = R.drawable.pro_star_05x),
            contentDescription = "pro star",
            modifier = modifier
                .align(Alignment.Center),
            tint = AppTheme.colors.primaryText.copy(alpha = 0.05f)
        )
    }
}
/**
 * One feature line: a check icon at the theme icon size followed by the text, vertically centered
 * and separated by small spacing.
 */
@Composable
fun ProFeatureRow(
    modifier: Modifier = Modifier,
    text: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Checks.GeneralCheck(modifier = Modifier.size(AppTheme.dimensions.sizes.iconSize))
        Text(text = text)
    }
}

/*
 * Builds a completion screen. It picks images and texts by the RoadUsageState variant, then lays
 * them out as a centred scrolling column ending in a close button. ActivateCompleteScreen only
 * maps each variant to drawable and string resource ids, and CompleteScreenContent does all
 * drawing. The content reads the shared dark-theme flow to choose between the two images. On every
 * composition it reports through onUserIsScrolling whether the column has been scrolled away from
 * the top. The JvmName annotation makes the generated Java class NorsavexScreens.
 */
@file:JvmName("NorsavexScreens")
package norsavex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import app.compose.wrappers2.AppTheme
import app.ui.buttons.fmButton

@Composable
fun ActivateCompleteScreen(
    modifier: Modifier = Modifier,
    onDoneClicked: () -> Unit,
    onUserIsScrolling: (Boolean) -> Unit,
    type4411: RoadUsageState,
) {
    // The norsavex variant supplies a subtitle, while the parking variant passes null, so only the
    // former shows a subtitle line above the title.
    when (type4411) {
        is RoadUsageState.NorsavexState -> CompleteScreenContent(
            modifier = modifier,
            onUserIsScrolling = onUserIsScrolling,
            lightImage = R.drawable.ic_norsavex_register_header,
            darkImage = R.drawable.ic_norsavex_register_header_dark,
            title = R.string.norsavex_activate_complete_title,
            subtitle = R.string.norsavex_activate_complete_subtitle,
            description = R.string.norsavex_activate_complete_description,
            onDoneClicked = onDoneClicked,
        )

        is RoadUsageState.ParkingState -> CompleteScreenContent(
            modifier = modifier,
            onUserIsScrolling = onUserIsScrolling,
            lightImage = R.drawable.ic_parking_onboarding_complete,
            darkImage = R.drawable.ic_parking_onboarding_complete_dark,
            title = R.string.woohoo,
            subtitle = null,
            description = R.string.parking_activate_complete_description,
            onDoneClicked = onDoneClicked,
        )
    }
}

/**
 * All of lightImage, darkImage, title, subtitle and description are resource ids resolved inside
 * this function. A null subtitle skips that text entirely.
 */
@Composable
fun CompleteScreenContent(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (Boolean) -> Unit,
    lightImage: Int,
    darkImage: Int,
    title: Int,
    subtitle: Int? = null,
    description: Int,
    onDoneClicked: () -> Unit,
) {
    // scrollState is remembered across recompositions, so the scroll offset survives while the
    // screen stays in composition.
    val scrollState = rememberScrollState()
    // Collected as Compose state, so a change in the shared flow recomposes this screen and swaps
    // the header image.
    val isDarkTheme by DarkThemeFlow.darkThemeFlow.collectAsState()
    // Reading scrollState.value during composition subscribes this function to scroll changes. The
    // callback therefore fires again as the user scrolls, with true for any offset above 0 and
    // false back at the top.
    onUserIsScrolling(scrollState.value > 0)

    // verticalScroll comes after background and padding in the chain, so the background and
    // horizontal padding stay fixed while the inner content scrolls.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.fmDesign.backgroundSecondary.defaultColor)
            .padding(horizontal = AppTheme.dimens.spaceBetweenHorizontal())
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = if (isDarkTheme) painterResource(darkImage) else painterResource(lightImage),
            contentDescription = "",
            modifier = Modifier.padding(
                top = AppTheme.dimens.spacing.spaceBetweenTitleIcon,
                bottom = AppTheme.dimens.betweenTitleSubtitle(),
            ),
        )
        // Shown only when a subtitle id was given; it uses the tertiary colour and bold body
        // style, unlike the title.
        subtitle?.let {
            Text(
                text = stringResource(subtitle),
                modifier = Modifier.padding(bottom = AppTheme.dimens.betweenSubtitleTitle()),
                style = AppTheme.typography.bodyMedium.copy(
                    fontWeight = FontWeight.Bold,
                ),
                color = AppTheme.colors.fmDesign.baseTertiary.defaultColor,
                textAlign = TextAlign.Center,
            )
        }

        Text(
            text = stringResource(title),
            modifier = Modifier,
            style = AppTheme.typography.headlineMedium.copy(
                fontWeight = FontWeight.ExtraBold,
            ),
            color = AppTheme.colors.fmDesign.textHeader.defaultColor,
            textAlign = TextAlign.Center,
        )

        Text(
            buildAnnotatedString(stringResource(description)),
            modifier = Modifier.padding(top = AppTheme.dimens.betweenTitleSubtitle()),
            style = AppTheme.typography.bodyLarge.copy(
                fontWeight = FontWeight.Medium,
            ),
            color = AppTheme.colors.fmDesign.textHeader.defaultColor,
            textAlign = TextAlign.Center,
        )

        Spacer(
            Modifier
                .weight(1f),
        )
        // The close button fires onDoneClicked. Its minimum size of 240 by 60 dp keeps it large
        // even with short label text.
        fmButton(
            modifier = Modifier
                .padding(top = AppTheme.dimens.spacing.spaceBetweenVerticalElements, bottom = AppTheme.dimens.spaceBetweenHorizontal())
                .defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
            buttonColor = AppTheme.colors.fmDesign.buttonPrimary.defaultColor,
            buttonText = stringResource(R.string.action_close),
            textColor = AppTheme.colors.fmDesign.textOnButton.defaultColor,
            fontSize = 29.sp,
            onActionClick = onDoneClicked,
        )
    }
}

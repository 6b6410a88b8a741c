/*
 * Renders a scrollable consent screen with an icon, a title, a description, an underlined link, a
 * tappable checkbox row and a Next button that stays disabled until the box is ticked. The icon is
 * the light or dark resource, picked by DarkThemeFlow, and isCheckingEmailState drives the
 * button's loading indicator. The withVehicleInfo flag chooses between two layouts, which differ
 * in how the top block is arranged and in which OpenTermsOrPrivacyAction method the link calls.
 * The scroll position is reported upward through onUserIsScrolling, and a tap on the enabled
 * button goes straight to onNextClicked.
 */
package app.norsavex.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.StateFlow
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import about.OpenTermsOrPrivacyAction
import app.ui.buttons.RoundedCheckBox
import app.ui.buttons.fmButton
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale

/**
 * The caller owns navigation and the email-check state. The only state kept here is the checkbox
 * flag and the scroll position, both remembered across recompositions and reset when the screen
 * leaves composition.
 */
@Composable
fun Accept4411TermsScreen(
    modifier: Modifier = Modifier,
    onUserIsScrolling: (Boolean) -> Unit,
    @DrawableRes iconRes: Int,
    @DrawableRes iconDarkRes: Int,
    @StringRes titleRes: Int,
    @StringRes descriptionRes: Int,
    isCheckingEmailState: StateFlow<Boolean>,
    withVehicleInfo: Boolean = false,
    onNextClicked: () -> Unit,
) {
    // The context is read here, in composable scope, so the non-composable click lambdas below can
    // pass it to OpenTermsOrPrivacyAction.
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Collected as Compose state, so a theme change recomposes the screen and swaps the icon
    // resource.
    val isDarkTheme = DarkThemeFlow.darkThemeFlow.collectAsState()
    // This runs on every recomposition, not only when the value changes. Because scrollState.value
    // is read during composition, each scroll step recomposes and re-reports. A value of 0 reports
    // false and a value of 12 reports true, so the caller sees true once the content has moved
    // down by any amount.
    onUserIsScrolling(scrollState.value > 0)

    // Starts unchecked whenever the screen enters composition, so the user has to tick the box
    // again before Next is enabled.
    val isChecked = remember { mutableStateOf(false) }

    // Passed only to the button's loading parameter; whether the button is enabled still depends
    // on the checkbox alone.
    val isCheckingEmail = isCheckingEmailState.collectAsState()

    // The background is applied before the padding, so the colour also fills the horizontal
    // margins around the scrolling content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = AppTheme.spacing.medium)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With vehicle info, the icon, texts and link sit in a weighted column that centres them
        // vertically. Otherwise they go directly into the outer column, and a weighted Spacer
        // pushes the checkbox row and button toward the bottom.
        if (withVehicleInfo) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = if (isDarkTheme.value) iconDarkRes else iconRes),
                    contentDescription = "",
                    modifier = Modifier.padding(top = AppTheme.spacing.large)
                )

                Text(
                    text = stringResourceLocale(id = titleRes),
                    modifier = Modifier.padding(top = AppTheme.spacing.xLarge),
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headlineMedium.copy(fontWeight = FontWeight.W800)
                )

                // The description and title come from the caller's resource ids, while the link
                // text is the same fixed string in both branches.
                Text(
                    text = stringResourceLocale(id = descriptionRes),
                    modifier = Modifier.padding(top = AppTheme.spacing.medium),
                    color = AppTheme.colors.onBackground,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge.copy(fontWeight = FontWeight.W500)
                )

                Text(
                    text = stringResourceLocale(id = R.string.norsavex_activate_terms_link),
                    modifier = Modifier
                        .padding(top = AppTheme.spacing.medium)
                        .clickable {
                            // In this layout the link calls openResponsibleUsePaidParking, whereas
                            // the other branch calls openTerms4411 for the same link text.
                            OpenTermsOrPrivacyAction.openResponsibleUsePaidParking(context)
                        },
                    color = AppTheme.colors.onBackground,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.W500)
                )
            }
        } else {
            Image(
                painter = painterResource(id = if (isDarkTheme.value) iconDarkRes else iconRes),
                contentDescription = "",
                modifier = Modifier.padding(top = AppTheme.spacing.large)
            )

            Text(
                text = stringResourceLocale(id = titleRes),
                modifier = Modifier.padding(top = AppTheme.spacing.xLarge),
                color = AppTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headlineMedium.copy(fontWeight = FontWeight.W800)
            )

            Text(
                text = stringResourceLocale(id = descriptionRes),
                modifier = Modifier.padding(top = AppTheme.spacing.medium),
                color = AppTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge.copy(fontWeight = FontWeight.W500)
            )

            // The underline and the clickable modifier are the only cues that this text acts as a
            // link.
            Text(
                text = stringResourceLocale(id = R.string.norsavex_activate_terms_link),
                modifier = Modifier
                    .padding(top = AppTheme.spacing.medium)
                    .clickable {
                        OpenTermsOrPrivacyAction.openTerms4411(context)
                    },
                color = AppTheme.colors.onBackground,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyLarge.copy(fontSize = 16.sp, fontWeight = FontWeight.W500)
            )

            Spacer(modifier = Modifier.weight(1f))
        }

        // The whole row is clickable and toggles the flag, so tapping the label works as well as
        // tapping the box. Clip comes before background and clickable, so both the fill and the
        // ripple follow the rounded shape.
        Row(
            modifier = Modifier
                .height(60.dp)
                .clip(AppTheme.shapes.medium)
                .background(AppTheme.colors.surface.primary)
                .clickable { isChecked.value = !isChecked.value },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RoundedCheckBox(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.small),
                size = AppTheme.dimens.checkSize,
                iconSlot = Accept4411TermsScreenComposables.checkIconLambda as @Composable () -> Unit,
                isChecked = isChecked.value,
                onCheckedChange = { isChecked.value = it },
            )

            Text(
                text = stringResourceLocale(id = R.string.give_permission),
                modifier = Modifier
                    .padding(
                        top = AppTheme.spacing.medium,
                        end = AppTheme.spacing.medium,
                        bottom = AppTheme.spacing.medium
                    ),
                color = AppTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.labelMedium.copy(fontWeight = FontWeight.W500)
            )
        }

        // The button is enabled only while isChecked is true. onNextClicked is passed through
        // unchanged, and this screen adds no guard against taps while the email check is loading.
        fmButton(
            modifier = Modifier
                .padding(top = AppTheme.spacing.xSmall, bottom = AppTheme.spacing.medium)
                .defaultMinSize(minWidth = 240.dp, minHeight = 60.dp),
            text = stringResourceLocale(id = R.string.action_next),
            enabled = isChecked.value,
            textStyle = AppTheme.typography.labelLarge,
            textSize = 29.sp,
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary,
            loading = isCheckingEmail.value,
            onClick = onNextClicked
        )
    }
}

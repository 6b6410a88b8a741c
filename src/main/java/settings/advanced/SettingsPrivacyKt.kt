/*
 * Builds the privacy settings screen in Jetpack Compose. SettingsPrivacy hosts one vertically
 * scrolling column that stacks a header card, the permission list, the personal-data actions and
 * the analytics switches, and it hands the same PrivacyViewModel (from Hilt by default) to every
 * section. Data flows one way: the permission rows come from the view model's permissionUiState,
 * and the two switches start from stored preferences. Every user action goes back out through a
 * view-model call. Lifecycle events are forwarded to the view model, and the scroll position is
 * reported to the caller through onUserIsScrolling. The file-level JvmName fixes the facade class
 * name Java callers see, and the screen function is exposed to Java as SettingsPrivacyScreen.
 */
@file:JvmName("SettingsPrivacyKt")

package settings.advanced

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.design.compose.formatBoldMarkup
import app.design.compose.formatHashBold
import app.compose.wrappers2.AppTheme
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent as OnLifecycleEventEffect
import modifiers.listItemPadding
import app.language.stringResourceLocale
import app.ui.items.StyledTextItem
import listitem.HeaderItem
import listitem.switchItemWithColors
import app.notification.PreferenceKeys
import app.core.AppPrefs

/**
 * Composable: Analytics and improvements
 */
@Composable
fun SettingsAnalyticsAndImprovements(
    modifier: Modifier = Modifier,
    viewModel: PrivacyViewModel
) {
    // Read current settings state
    val fcdEnabled = remember {
        // Seeded from the stored preference only on first composition, because remember has no
        // key. A later change to that preference made outside this switch is not shown while the
        // composable stays in composition. The local state lets the switch redraw at once when
        // tapped.
        mutableStateOf(AppPrefs.fcdEnabled.get(viewModel.application))
    }
    val consentSettings = remember {
        // This switch reads a different store (PreferenceKeys rather than AppPrefs), so the two
        // switches never share or overwrite each other's value.
        mutableStateOf(PreferenceKeys.sentExtraInformation.get(viewModel.application))
    }

    // Children are laid out top to bottom in order: header, first switch, its description, second
    // switch, its description, then the privacy policy row.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        HeaderItem(
            modifier = Modifier,
            text = stringResourceLocale(R.string.privacy_settings_fcd_analytics_and_improvements)
        )

        // FCD consent switch
        Column(
            modifier = Modifier.clip(RoundedCornerShape(AppTheme.dimensions.spacing.medium)),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tiny),
            horizontalAlignment = Alignment.Start
        ) {
            // The local state is set before the view model is told. That way the switch shows the
            // new position on the next recomposition no matter what setFcdEnabled does with the
            // value.
            switchItemWithColors(
                onCheckedChange = { checked ->
                    fcdEnabled.value = checked
                    viewModel.setFcdEnabled(checked)
                },
                text = stringResourceLocale(R.string.privacy_settings_fcd_consent_help_with_analytics),
                checked = fcdEnabled.value
            )
        }

        // Description text
        val description = formatBoldMarkup(
            stringResourceLocale(R.string.privacy_settings_fcd_anaylytics_and_improvements_desc)
        )
        // ClickableText reports the character offset of a tap within the displayed text. The same
        // description object that is drawn is passed to onLinkClicked, so the offset indexes into
        // exactly that annotated string. A string rebuilt elsewhere could have different offsets.
        ClickableText(
            text = description,
            modifier = Modifier.padding(
                top = AppTheme.dimensions.padding.medium,
                bottom = AppTheme.dimensions.padding.extraLarge
            ),
            style = TextStyle(
                color = AppTheme.colors.text.secondary,
                fontSize = AppTheme.dimensions.fontSize.regular,
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp
            ),
            onClick = { offset -> viewModel.onLinkClicked(description, offset) }
        )

        // Help improve switch
        Column(
            modifier = Modifier
                .padding(top = AppTheme.dimensions.padding.small)
                .clip(RoundedCornerShape(AppTheme.dimensions.spacing.medium)),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tiny),
            horizontalAlignment = Alignment.Start
        ) {
            // Follows the same local-first, then view-model pattern as the first switch, but
            // routes to setSentExtraInformation.
            switchItemWithColors(
                onCheckedChange = { checked ->
                    consentSettings.value = checked
                    viewModel.setSentExtraInformation(checked)
                },
                text = stringResourceLocale(R.string.help_improve_fm),
                checked = consentSettings.value
            )
        }

        // Description text
        val tripDescription = formatBoldMarkup(
            stringResourceLocale(R.string.privacy_settings_consent_share_trip_information_desc)
        )
        // Passes tripDescription, not description, to the click handler, so offsets from taps on
        // this paragraph are matched against this paragraph's text.
        ClickableText(
            text = tripDescription,
            modifier = Modifier.padding(
                top = AppTheme.dimensions.padding.small,
                bottom = AppTheme.dimensions.padding.large
            ),
            style = TextStyle(
                color = AppTheme.colors.text.secondary,
                fontSize = AppTheme.dimensions.fontSize.regular,
                fontWeight = FontWeight.W400,
                lineHeight = 21.sp
            ),
            onClick = { offset -> viewModel.onLinkClicked(tripDescription, offset) }
        )

        // Privacy Policy link
        val policyText = stringResourceLocale(R.string.gdpr_privacy_policy_tab)
        // Only the click is wired to the view model here. The remaining arguments repeat the fixed
        // values used by the two rows in SettingsPrivacyPersonalData.
        StyledTextItem(
            modifier = Modifier
                .padding(top = AppTheme.dimensions.padding.small)
                .clip(RoundedCornerShape(AppTheme.dimensions.spacing.medium)),
            icon = null,
            text = policyText,
            notificationCount = null,
            endIcon = null,
            endIconHighlighted = null,
            endIconHighlightedLambda = {
                Icon(
                    painter = painterResource(R.drawable.ic_open_in_new),
                    contentDescription = null
                )
            },
            a11yLabel = null,
            parentScreen = false,
            showEndIconOnHighlight = false,
            showLeadIconOnHighlight = false,
            defFontAppearanceMenuItem = false,
            boundsScale = 0L,
            onClick = { viewModel.openPrivacyPolicy() }
        )
    }
}

/**
 * Composable: Main container.
 * Wraps SettingsPrivacyHeader, SettingsPrivacyList, SettingsPrivacyPersonalData,
 * and SettingsAnalyticsAndImprovements in a scrollable column with a 70dp bottom spacer.
 */
@Composable
@JvmName("SettingsPrivacyScreen")
fun SettingsPrivacy(
    modifier: Modifier = Modifier,
    viewModel: PrivacyViewModel = hiltViewModel(),
    onScreenStateChanged: (Boolean) -> Unit,
    onUserIsScrolling: (Boolean) -> Unit
) {
    // Remembered so the scroll position survives recomposition. One state object drives both the
    // verticalScroll modifier and the isScrolled check, so the reported flag always matches what
    // is on screen.
    val scrollState = rememberScrollState()

    // Report whether the content is scrolled away from the top
    val isScrolled = scrollState.value > 0
    // Reading scrollState.value during composition makes this function recompose whenever the
    // scroll position changes, so the callback runs on each of those recompositions and can
    // receive the same value many times in a row. Example: an offset of 0 pixels gives false, and
    // any positive offset such as 1 or 350 gives true.
    onUserIsScrolling(isScrolled)

    // Every lifecycle event of the host is passed to the view model. The first lambda parameter is
    // ignored.
    OnLifecycleEventEffect { _, event ->
        viewModel.onLifecycleEvent(event)
    }

    // Modifier order matters here. The background comes before the padding, so the color also
    // fills the side margins. The padding comes before verticalScroll, so the horizontal inset
    // stays fixed while the content scrolls inside it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.surface.background)
            .padding(horizontal = AppTheme.dimensions.padding.large)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the header gets top padding, which separates the first card from the top edge of
        // the scrolling content.
        SettingsPrivacyHeader(
            modifier = Modifier.padding(top = AppTheme.dimensions.padding.large)
        )
        // All three sections below receive the same view model instance, so permission state, link
        // handling and GDPR actions all go through one object.
        SettingsPrivacyList(
            privacySettingsViewModel = viewModel
        )
        SettingsPrivacyPersonalData(
            viewModel = viewModel,
            onScreenStateChanged = onScreenStateChanged
        )
        // Called without a modifier, so this section uses the default Modifier and no extra
        // spacing.
        SettingsAnalyticsAndImprovements(
            viewModel = viewModel
        )

        Spacer(modifier = Modifier.height(70.dp))
    }
}

/**
 * Composable: Privacy header section.
 * Shows an icon and a description text in a surface column.
 */
@Composable
fun SettingsPrivacyHeader(
    modifier: Modifier
) {
    // The clip comes before the background, so the card fill gets the rounded corners. The padding
    // comes after the background, so the inner spacing lies inside the colored card.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(AppTheme.dimensions.spacing.medium))
            .background(AppTheme.colors.surface.card.background)
            .padding(AppTheme.dimensions.spacing.large),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tiny),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Privacy icon
        Image(
            painter = painterResource(R.drawable.ic_privacy),
            contentDescription = null,
            modifier = Modifier.size(120.dp)
        )

        // Description text
        val description = stringResourceLocale(
            R.string.privacy_activity_description
        )
        // fillMaxWidth gives the text the full card width, so TextAlign.Center centres each
        // wrapped line across the card rather than within a narrower box.
        Text(
            text = description,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            fontSize = AppTheme.dimensions.fontSize.large,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Composable: Individual privacy item.
 * Displays title, description, an optional extra text, the status text
 * and a trailing open-in-new icon.
 */
@Composable
fun SettingsPrivacyItem(
    modifier: Modifier,
    title: String,
    description: String,
    statusText: String,
    statusCurrency: String?,
    onClick: () -> Unit
) {
    // The background and clickable are applied before listItemPadding. This way the padded area is
    // both colored and part of the touch target, so a tap anywhere in the row calls onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface.card.background)
            .clickable { onClick() }
            .listItemPadding(),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left column: title, description, optional extra text
        Column(
            modifier = Modifier
                .padding(end = AppTheme.dimensions.padding.small)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.small),
            horizontalAlignment = Alignment.Start
        ) {
            // Title and description use the same color, and only size and weight tell them apart.
            Text(
                text = title,
                color = AppTheme.colors.text.primary,
                fontSize = AppTheme.dimensions.fontSize.medium,
                fontWeight = FontWeight.W600
            )
            Text(
                text = description,
                color = AppTheme.colors.text.primary,
                fontSize = AppTheme.dimensions.fontSize.regular
            )
            // Both null and an empty string hide this line. A list item whose errorText is null
            // reaches here as null, so no extra line is drawn for it.
            if (statusCurrency != null && statusCurrency.isNotEmpty()) {
                // The text goes through formatHashBold before display and uses the link color
                // rather than a text color.
                Text(
                    text = formatHashBold(statusCurrency),
                    modifier = Modifier.padding(top = AppTheme.dimensions.padding.tiny),
                    color = AppTheme.colors.surface.link.normal,
                    fontSize = AppTheme.dimensions.fontSize.regular
                )
            }
        }

        // Status text
        Text(
            text = statusText,
            color = AppTheme.colors.text.accent,
            fontSize = AppTheme.dimensions.fontSize.small
        )

        // Trailing icon
        Icon(
            painter = painterResource(R.drawable.ic_open_in_new),
            contentDescription = null,
            modifier = Modifier,
            tint = AppTheme.colors.surface.card.icon
        )
    }
}

/**
 * Composable: List of privacy items.
 * Shows section header and a column of SettingsPrivacyItem for each permission item.
 */
@Composable
fun SettingsPrivacyList(
    modifier: Modifier = Modifier,
    privacySettingsViewModel: PrivacyViewModel
) {
    // Collect permission items from ViewModel state
    val permissionItems = privacySettingsViewModel.permissionUiState.collectAsState()

    // Activity passed on when an item is clicked
    val context = LocalContext.current as? android.app.Activity

    // The section header and the rounded column of rows are stacked with no extra spacing between
    // them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        HeaderItem(
            modifier = Modifier,
            text = stringResourceLocale(R.string.permissions)
        )

        // Permission items list
        Column(
            modifier = Modifier.clip(RoundedCornerShape(AppTheme.dimensions.spacing.medium)),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tiny),
            horizontalAlignment = Alignment.Start
        ) {
            // Reading value inside composition subscribes this composable to permissionUiState, so
            // every new list emitted by the view model redraws the rows.
            val items = permissionItems.value

            // Rows are emitted in list order with no key. An empty list leaves the header above an
            // empty clipped column.
            for (item in items) {
                // title, description and allowed hold string resource ids that are resolved here
                // in the app's chosen locale. The resolved allowed text becomes the row's status
                // text.
                val titleText = stringResourceLocale(item.title)
                val descriptionText = stringResourceLocale(item.description)
                val statusTextText = stringResourceLocale(item.allowed)
                // errorText is an optional resource id. The let keeps null as null, so only items
                // with an id get the extra line in SettingsPrivacyItem through its statusCurrency
                // parameter.
                val currencyName = item.errorText?.let {
                    stringResourceLocale(it)
                }

                // The click lambda captures this loop's item and the possibly null Activity, so
                // each row reports its own item to onPermissionItemClicked.
                SettingsPrivacyItem(
                    modifier = Modifier,
                    title = titleText,
                    description = descriptionText,
                    statusText = statusTextText,
                    statusCurrency = currencyName,
                    onClick = {
                        privacySettingsViewModel.onPermissionItemClicked(context, item)
                    }
                )
            }
        }
    }
}

/**
 * Composable: GDPR / personal data section.
 * Shows header and a column of styled text items for GDPR rights.
 */
@Composable
fun SettingsPrivacyPersonalData(
    modifier: Modifier = Modifier,
    viewModel: PrivacyViewModel,
    onScreenStateChanged: (Boolean) -> Unit
) {
    // Activity used by the GDPR right actions
    val context = LocalContext.current as? android.app.Activity

    // Holds the section header and a rounded column of two action rows.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Section header
        HeaderItem(
            modifier = Modifier,
            text = stringResourceLocale(R.string.gdpr_personal_data)
        )

        // GDPR right items column
        Column(
            modifier = Modifier.clip(RoundedCornerShape(AppTheme.dimensions.spacing.medium)),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.tiny),
            horizontalAlignment = Alignment.Start
        ) {
            // Right of inspection
            val inspectionText = stringResourceLocale(R.string.gdpr_right_of_inspection)
            // The lambda is rebuilt on each recomposition and captures the nullable Activity
            // resolved above.
            val inspectionListener = { viewModel.requestDataInspection(context) }
            // No modifier is passed, so this row takes StyledTextItem's default modifier. Its
            // other fixed arguments match the privacy policy row in
            // SettingsAnalyticsAndImprovements.
            StyledTextItem(
                icon = null,
                text = inspectionText,
                notificationCount = null,
                endIcon = null,
                endIconHighlighted = null,
                endIconHighlightedLambda = {
                    Icon(
                        painter = painterResource(R.drawable.ic_open_in_new),
                        contentDescription = null
                    )
                },
                a11yLabel = null,
                parentScreen = false,
                showEndIconOnHighlight = false,
                showLeadIconOnHighlight = false,
                defFontAppearanceMenuItem = false,
                boundsScale = 0L,
                onClick = inspectionListener
            )

            // Right to forgetfulness
            val forgetfulnessText = stringResourceLocale(R.string.gdpr_right_to_forgetfulness)
            // Like the inspection action, this passes a possibly null Activity to
            // openRightToBeForgotten.
            val forgetfulnessListener = { viewModel.openRightToBeForgotten(context) }
            // This row is identical to the inspection row except for its text and click listener.
            StyledTextItem(
                icon = null,
                text = forgetfulnessText,
                notificationCount = null,
                endIcon = null,
                endIconHighlighted = null,
                endIconHighlightedLambda = {
                    Icon(
                        painter = painterResource(R.drawable.ic_open_in_new),
                        contentDescription = null
                    )
                },
                a11yLabel = null,
                parentScreen = false,
                showEndIconOnHighlight = false,
                showLeadIconOnHighlight = false,
                defFontAppearanceMenuItem = false,
                boundsScale = 0L,
                onClick = forgetfulnessListener
            )
        }
    }
}

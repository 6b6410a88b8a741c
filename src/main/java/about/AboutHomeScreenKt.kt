/*
 * Composables that build the About screen as separate blocks: a logo and version header, a C-ITS
 * address row, employee-only switches, legal and licence links, developer options and social
 * links. Blocks read AboutViewModel2 state through collectAsState and send taps back through its
 * callbacks, such as onTestManagerClick, onGdprClick and onShowDebugOptionsClick. The view model
 * may be null, as it is in previews; switches then read false, and developer visibility follows
 * the inspection flag. In-app moves go through NavController.goTo with AboutRoute targets, and
 * outside pages open from the Context. showAboutHomeScreen wraps everything in DefaultFMXScaffold
 * and passes the visibility flags, the view model and the navigation controller to
 * SessionRefresher.
 */
@file:JvmName("AboutHomeScreenKt")

package about

import app.core.AppPrefs
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import app.design.composables.DefaultFMXScaffold
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.items.StyledTextItem
import app.core.DateFormats
import app.notification.CustomTabsHelper
import app.notification.InternalUserChecker
import nl.talririx.R
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import java.util.Date
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.notification.PreferenceKeys
import app.compose.wrappers2.AppTheme
import listitem.SwitchItem
import shared.core.app.UrlFormatter

/**
 * Parses the string with Uri.parse and opens it in a Custom Tab through CustomTabsHelper, with
 * null as the second argument. The licences row uses this, while the other legal rows go through
 * context.externalUrl.
 */
fun launchUrl(context: Context, url: String) {
    val uri = Uri.parse(url)
    CustomTabsHelper.openCustomTab(context, null, uri)
}

/**
 * Shows a heading plus one rounded row with the current C-ITS base address; tapping the row opens
 * the AboutRoute.cits_chooser screen.
 */
@Composable
fun showCitsBlock(navController: NavController) {

    Column(
        Modifier, Arrangement.Top, Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.about_cits_options),
            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleSmall
        )

        Column(
            modifier = Modifier
                .roundedBlock()
                .background(AppTheme.colors.background.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context: Context = LocalContext.current
            // The address is read from AppPrefs on every recomposition, so a value saved on the
            // chooser screen shows up once this block recomposes.
            val citsBaseUrl = AppPrefs.citsBaseUrl.getString(context)
            // With no stored address the row shows the localized "default" label; otherwise it
            // shows the address as shaped by UrlFormatter.format.
            val citsBaseName = if (citsBaseUrl != null) UrlFormatter.format(citsBaseUrl) else stringResourceLocale(R.string.common_default)
            val title = stringResourceLocale(R.string.cits_url)

            StyledTextItem(
                modifier = Modifier.fillMaxWidth(),
                textModifier = Modifier.requiredWidthIn(min = 95.dp),
                text = title,
                description = { Text(citsBaseName) },
                maxLines = 1,
                onClick = { navController.goTo(AboutRoute.cits_chooser) }
            )
        }
    }

}

/**
 * Both parameters are nullable; with a null view model the switch shows off, and with a null
 * controller the Android Auto row does nothing.
 */
@Composable
fun showEmployeeOnlyBlock(viewModel: AboutViewModel2?, controller: NavController? = null) {

    Column(
        Modifier.roundedBlock().background(AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start) {

        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // Falls back to false when there is no view model or state. The switch is driven only
            // by this state value, so it changes only after the view model publishes the new
            // state.
            val testManager = viewModel?.state?.collectAsState()?.value?.isTestManager ?: false

            SwitchItem(
                text = stringResourceLocale(R.string.test_manager),
                onClick = { viewModel?.onTestManagerClick(!testManager) },
                isChecked = testManager,
                enabled = true
            )

            StyledTextItem(
                modifier = Modifier.fillMaxWidth(),
                textModifier = Modifier.requiredWidthIn(min = 95.dp),
                text = stringResourceLocale(R.string.common_android_auto),
                maxLines = 1,
                onClick = { controller?.goTo(AboutRoute.android_auto) }
            )
        }
    }
}

/**
 * Four link rows. Privacy and terms open through context.externalUrl, licences through launchUrl,
 * and data sources through the in-app "licenses" route.
 */
@Composable
fun showPrivacyPolicyTermsBlock() {
    val context = LocalContext.current
    Column(
        modifier = Modifier.roundedBlock().background(AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {

        StyledTextItem(
            modifier = Modifier.fillMaxWidth(),
            textModifier = Modifier.requiredWidthIn(min = 95.dp),
            text = stringResourceLocale(R.string.privacy_policy),
            icon = { ExternalLinkIcon() },
            maxLines = 1,
            onClick = { context.externalUrl(context.getString(R.string.web_link_page_privacy_policy)) }
        )

        StyledTextItem(
            modifier = Modifier.fillMaxWidth(),
            textModifier = Modifier.requiredWidthIn(min = 95.dp),
            text = stringResourceLocale(R.string.terms_of_agreement_text),
            icon = { ExternalLinkIcon() },
            maxLines = 1,
            onClick = { context.externalUrl(context.getString(R.string.webview_terms_of_agreement)) }
        )

        StyledTextItem(
            modifier = Modifier.fillMaxWidth(),
            textModifier = Modifier.requiredWidthIn(min = 95.dp),
            text = stringResourceLocale(R.string.screen_settings_home_about_licenses),
            icon = { ExternalLinkIcon() },
            maxLines = 1,
            onClick = { launchUrl(context, context.getString(R.string.link_opensource_licenses)) }
        )

        StyledTextItem(
            modifier = Modifier.fillMaxWidth(),
            textModifier = Modifier.requiredWidthIn(min = 95.dp),
            text = stringResourceLocale(R.string.data_source),
            icon = { ExternalLinkIcon() },
            maxLines = 1,
            onClick = { context.navigateTo(routeName = "licenses", extras = IntentExtras(Bundle().apply {
                // The "licenses" route gets the attributions page through the "AssetPath" extra in
                // its Bundle.
                putString("AssetPath", "attributions.html")
            })) }
        )

    }
}

/**
 * Logo, tagline, version line and, when debug is visible, the install date. Taps on the logo and
 * on the version text are counted separately.
 */
@Composable
fun showLogoBlock(viewModel: AboutViewModel2?, isDebugVisible: Boolean) {

    // The remembered counter survives recomposition but starts again at zero when this block
    // leaves composition, and nothing here ever lowers it.
    val logTaps = remember { mutableIntStateOf(0) }

    Column(
        Modifier.fillMaxWidth(), Arrangement.Top, Alignment.CenterHorizontally) {

        val context = LocalContext.current
        val logCountToastText = stringResource(R.string.log_count_toast_text)
        Box(
            Modifier
                .clip(AppTheme.shapes.medium)
                .clickable {
                    // Logo taps count only while isDebugVisible is true; otherwise the click does
                    // nothing.
                    when {
                        isDebugVisible -> {
                            logTaps.intValue += 1

                            // With a threshold of 5, the third tap leaves 2, so the toast text has
                            // {0} replaced by 2. The fifth tap leaves 0, takeIf gives null, and
                            // the fixed "Logging enabled" toast shows instead.
                            val remaining = (AboutViewModel2.CLICKS_TO_SHOW_DEBUG_OPTIONS - logTaps.intValue).takeIf { it > 0 }
                            val bakedToastText = remaining?.let { logCountToastText.replace("{0}", it.toString()) }
                            if (bakedToastText != null)
                                Toast.makeText(context, bakedToastText, Toast.LENGTH_SHORT).show()
                            else
                                Toast.makeText(context, "Logging enabled", Toast.LENGTH_SHORT).show()

                            when {
                                // The counter keeps growing past the threshold, so every tap from
                                // the threshold on calls onShowDebugOptionsClick again.
                                logTaps.intValue >= AboutViewModel2.CLICKS_TO_SHOW_DEBUG_OPTIONS -> {
                                    viewModel?.onShowDebugOptionsClick()
                                }
                            }
                        }
                    }
                }, Alignment.TopStart) {

            // Reads the app-wide dark theme flow, so the wordmark switches when that flow emits.
            // The night asset is used only for true.
            val isDarkTheme = DarkThemeFlow.darkThemeFlow.collectAsState().value
            val logo = when (isDarkTheme) {
                true -> R.drawable.wordmark_night
                else -> R.drawable.wordmark
            }

            Image(
                painter = painterResource(id = logo),
                contentDescription = "App logo",
                modifier = Modifier.padding(AppTheme.spacing.small)
            )
        }

        Text(
            text = stringResource(R.string.about_made_with_love_in_veenendaal),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleSmall
        )

        // The version and build numbers are fixed literals here, passed as the two format
        // arguments.
        val versionText = stringResourceLocaleFormat(R.string.common_version_format, "13.13", "1187")

        Spacer(Modifier.height(AppTheme.spacing.xSmall))

        // Taps on the version show the developer options (the C-ITS and Android Auto rows).
        val versionTaps = remember { mutableIntStateOf(0) }
        // The count lives in the remembered versionTaps, not in TapCounterAction. A new action is
        // built on each click around that same state, so taps add up across clicks.
        Text(
            text = versionText,
            modifier = Modifier.clickable { TapCounterAction(isDebugVisible, viewModel, logCountToastText, context, versionTaps).invoke() },
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.bodySmall
        )

        // The install date row exists only while debug options are visible.
        if (isDebugVisible) {
            Spacer(Modifier.height(AppTheme.spacing.xSmall))

            @Suppress("LocalVariableName", "SpellCheckingInspection")
            val DT_FORMAT = DateFormats.dateTimeFormat

            // Previews have no real package to look up, so they show the current time.
            val firstInstallDate = if (!LocalInspectionMode.current) {
                // API 33 and later take the PackageInfoFlags overload of getPackageInfo. Older
                // releases keep the int-flags overload, which is deprecated on new releases, hence
                // the suppression.
                when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    true -> Date(context.applicationContext.packageManager.getPackageInfo(context.applicationContext.packageName, PackageManager.PackageInfoFlags.of(0)).firstInstallTime)
                    else -> @Suppress("DEPRECATION") Date(context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime)
                }
            } else {
                Date()
            }

            // The date is formatted with the shared DateFormats.dateTimeFormat before going into
            // the localized label.
            Text(
                text = stringResourceLocaleFormat(R.string.install_date_x, "${DT_FORMAT.format(firstInstallDate)}"),
                color = AppTheme.colors.textSecondary,
                fontSize = AppTheme.typography.labelSmall.fontSize,
                textAlign = TextAlign.Center
            )
        }
    }

}

/**
 * A heading plus rows for diagnosis, the GDPR switch and copying the crash ID, followed by an
 * explanatory note.
 */
@Composable
fun showDeveloperOptionsBlock(viewModel: AboutViewModel2?) {

    val context = LocalContext.current
    // Remembered flag passed into showDiagnosis; its callback flips it, so the next tap passes the
    // opposite value.
    val state = remember { mutableStateOf(false) }

    Column(
        Modifier, Arrangement.Top, Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.about_developer_options),
            modifier = Modifier.padding(bottom = AppTheme.spacing.medium),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.titleSmall
        )

        Column(
            modifier = Modifier.roundedBlock().background(AppTheme.colors.background.primary),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.Start
        ) {

            StyledTextItem(
                modifier = Modifier.fillMaxWidth(),
                textModifier = Modifier.requiredWidthIn(min = 95.dp),
                text = stringResourceLocale(id = R.string.diagnosis_action),
                icon = { ChevronIcon() },
                maxLines = 1,
                onClick = {
                    showDiagnosis(context, state.value) {
                        // Flipping here is the only change to the flag, and it happens only when
                        // showDiagnosis calls back.
                        state.value = !state.value
                    }
                }
            )

            // Same pattern as the test manager switch: false without a view model, and the tap
            // sends the negated value to onGdprClick.
            val isGdpr = viewModel?.state?.collectAsState()?.value?.isGdpr ?: false
            SwitchItem(
                onClick = { viewModel?.onGdprClick(!isGdpr) },
                text = stringResourceLocale(R.string.gdpr_switch_text),
                isChecked = isGdpr,
                enabled = true
            )

            // An empty string stands in when no identifier is stored. The copy then puts empty
            // text on the clipboard, and the success toast still shows.
            val talririxCrashId = PreferenceKeys.uniqueUserIdentifier.getString(context) ?: ""

            StyledTextItem(
                modifier = Modifier.fillMaxWidth(),
                textModifier = Modifier.requiredWidthIn(min = 95.dp),
                text = stringResourceLocale(id = R.string.action_copy_crash_id),
                icon = { CopyIcon() },
                maxLines = 1,
                onClick = {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData = ClipData.newPlainText("CRASH_ID", talririxCrashId)
                    clipboard.setPrimaryClip(clip)

                    Toast.makeText(context, context.getString(R.string.action_copy_crash_id_success), Toast.LENGTH_SHORT).show()
                }
            )

        }

        // This note sits under the rounded block, outside its background, with small top padding.
        Text(
            text = stringResource(R.string.about_diagnosis_location_desc),
            modifier = Modifier.padding(top = AppTheme.spacing.small),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.bodySmall
        )

    }

}

/**
 * Social rows: Facebook and X open through Lambdas helpers, and Instagram through
 * context.navigateToInstagram.
 */
@Composable
fun showSocialMediaBlock() {

    val context = LocalContext.current
    Column(
        modifier = Modifier.roundedBlock().background(AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {

        StyledTextItem(
            modifier = Modifier.fillMaxWidth(),
            textModifier = Modifier.requiredWidthIn(min = 95.dp),
            text = stringResourceLocale(R.string.screen_settings_home_about_facebook),
            icon = { ExternalLinkIcon() },
            maxLines = 1,
            onClick = { Lambdas.openFacebook(context) }
        )

        StyledTextItem(
            modifier = Modifier.fillMaxWidth(),
            textModifier = Modifier.requiredWidthIn(min = 95.dp),
            text = stringResourceLocale(R.string.screen_settings_home_about_x_formally_twitter),
            icon = { ExternalLinkIcon() },
            maxLines = 1,
            onClick = { Lambdas.openTwitterOrNorsavex(context) }
        )

        // The handle comes from a string resource, so whether the Instagram row appears depends on
        // the build's resources.
        val instagramHandle = context.getString(R.string.app_instagram_handle)
        // TextUtils.isEmpty is true for null or zero length, so an empty handle resource hides the
        // row entirely.
        if (!TextUtils.isEmpty(instagramHandle)) {
            StyledTextItem(
                modifier = Modifier.fillMaxWidth(),
                textModifier = Modifier.requiredWidthIn(min = 95.dp),
                text = stringResourceLocale(R.string.about_instagram),
                icon = { ExternalLinkIcon() },
                maxLines = 1,
                onClick = { context.navigateToInstagram(instagramHandle) }
            )
        }

    }

}

/**
 * Entry point of the screen. All parameters have defaults, so it can be called with none, as in a
 * preview; onClick is used as the close action.
 */
@Composable
fun showAboutHomeScreen(modifier: Modifier = Modifier, navController: NavController? = null, viewModel: AboutViewModel2? = null, onClick: () -> Unit = {}) {

    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current

    // Uses the view model's developerOptionsIsVisible flag when there is one; without one it falls
    // back to isPreview, so previews show the debug content.
    val isDebugVisible = viewModel?.state?.collectAsState()?.value?.developerOptionsIsVisible ?: isPreview

    val state = viewModel?.state?.collectAsState()?.value

    // In previews the check short-circuits and InternalUserChecker is never called.
    val isInternalUser = isPreview || InternalUserChecker.isInternalUser(context)

    // Clipping comes before background so the fill follows the 26dp top corners. Insets padding
    // comes after, so the background still reaches under the system bars while the content stays
    // inside the safe area.
    DefaultFMXScaffold(
        modifier.clip(RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp)).background(AppTheme.colors.background.primary).windowInsetsPadding(WindowInsets.safeDrawing),
        topBar = { AboutTopBar(stringResourceLocale(R.string.about_title), showBackIcon = false, showCloseIcon = true, onCloseClick = onClick) },
    ) {
        // The scaffold body passes the view model, both visibility flags and the nullable
        // controller on to SessionRefresher.
        SessionRefresher(viewModel, isDebugVisible, isInternalUser, navController)
    }

}

/*
 * Draws a scrollable settings screen for linking a device calendar, picking its title,
 * description, button text and button color from whether calendar permission is currently held.
 * The view model's state stream chooses one of two confirmation dialogs, which are shown through
 * the shared ConfirmationDialogViewModel. Either dialog can open the system app-details page
 * through an activity-result launcher, and when that page returns the launcher asks the view model
 * to check the permission again. The scroll position is reported to the caller on every
 * recomposition.
 */
@file:JvmName("CalendarSettingsKt")

package settings.general

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import app.navigation4.SettingsDestination
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.wrappers2.AppTheme
import app.callbacks8.*
import app.language.LocaleStringResources.stringResourceLocale
import app.dialogs5.ConfirmationDialogViewModel
import app.ui.buttons.fmButton
import app.ui.modifiers.applyThemePadding
import nl.talririx.R
import app.theme.bodyFontSize
import app.theme.horizontalPadding
import app.theme.itemPadding
import app.theme.onSurfaceColor
import app.theme.screenPadding
import app.theme.titleFontSize
import app.theme.surfaceColor

@Composable
fun SettingsCalendar(modifier: Modifier = Modifier, confirmationDialogViewModel: ConfirmationDialogViewModel, viewModel: CalendarViewModel = hiltViewModel(), onScreenStateChanged: (SettingsDestination) -> Unit, onUserIsScrolling: (Boolean) -> Unit) {
    // Despite its name, lifecycleOwner holds the composition's Context, and it is used only for
    // the Activity cast below.
    val lifecycleOwner = LocalContext.current
    val uiState by viewModel.state.collectAsState()
    // This is an unchecked cast, so the screen must be composed with an Activity as its local
    // context, or a ClassCastException is thrown here.
    val activity = lifecycleOwner as android.app.Activity
    val scrollState = rememberScrollState()
    // Reading scrollState.value during composition makes this function recompose as the content
    // scrolls. The callback then gets true once the content is scrolled past 0 px and false again
    // back at the top.
    onUserIsScrolling(
        scrollState.value > 0
    )

    // The launcher starts any Intent. Whatever comes back, its result code and data are ignored,
    // and only hasCalendarPermission is called with the activity.
    val xxx = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { it -> viewModel.hasCalendarPermission(activity) }
    )

    // The dialogs are requested from an effect, so each is shown once when the state becomes
    // Unknown or Denied rather than on every recomposition.
    when (uiState.state) {

        // No dialog is shown before the view model has settled on a state.
        CalendarViewModel.CalendarState.Initial -> {}

        // In this state confirming unlinks the calendar, while closing the dialog sends the user
        // to the app-details settings page.
        CalendarViewModel.CalendarState.Unknown -> {

            val title = stringResourceLocale(R.string.action_unlink_calendar)
            val description = stringResourceLocale(R.string.calendar_unlink_description)
            val buttonText = stringResourceLocale(R.string.unpair)
            val cancelButtonText = stringResourceLocale(R.string.close)
            // Leaving this branch disposes the effect, so if the state later returns to Unknown
            // the effect runs again and the dialog is shown again.
            LaunchedEffect(uiState.state) {
                // The "package:" URI names this app, so the intent opens this app's own details
                // page, where its permissions can be changed.
                confirmationDialogViewModel.showDialog(
                    title = title,
                    description = description,
                    buttonText = buttonText,
                    cancelButtonText = cancelButtonText,
                    confirmationCallback = { viewModel.unlinkCalendar() },
                    closeCallback = { xxx.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))) },
                )
            }
        }

        // Here the roles are the reverse of Unknown: confirming opens app settings, and closing
        // calls showCantLinkCalendarDialog.
        CalendarViewModel.CalendarState.Denied -> {

            val title = stringResourceLocale(R.string.agenda_access_required)
            val description = stringResourceLocale(R.string.agenda_access_required_description)
            val buttonText = stringResourceLocale(R.string.alert_go_to_settings)
            val cancelButtonText = stringResourceLocale(R.string.close)
            // This effect is keyed on the state in the same way as the one above, so a change from
            // Unknown to Denied swaps which dialog is requested.
            LaunchedEffect(uiState.state) {
                confirmationDialogViewModel.showDialog(
                    title = title,
                    description = description,
                    buttonText = buttonText,
                    cancelButtonText = cancelButtonText,
                    confirmationCallback = { xxx.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))) },
                    closeCallback = { viewModel.showCantLinkCalendarDialog() },
                )
            }
        }

        CalendarViewModel.CalendarState.Granted -> {
            // Nothing to do here
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(surfaceColor())
            .padding(horizontal = screenPadding(), vertical = 0.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Image at top
        Image(painter = painterResource(R.drawable.calendar_map), contentDescription = null, modifier = Modifier
            .padding(top = itemPadding())
            .fillMaxWidth())

        // When permission is held, the screen shows the "linked" wording; otherwise it shows the
        // prompt to link. The check runs on every recomposition of this function.
        val (title, description) = if (viewModel.hasCalendarPermission(viewModel.application)) {
            stringResourceLocale(R.string.linked) to stringResourceLocale(R.string.link_calendar_description_linked)
        } else {
            stringResourceLocale(R.string.link_calendar) to stringResourceLocale(R.string.link_calendar_description)
        }

        // The title uses a fixed 30.sp rather than a theme font size, unlike the description
        // below.
        Text(title, modifier = Modifier
            .padding(top = AppTheme.dimensions().spacing().titleTop())
            .fillMaxWidth(), textAlign = TextAlign.Center, color = onSurfaceColor(), fontSize = 30.sp, fontWeight = FontWeight.Bold)

        Text(description, modifier = Modifier
            .padding(top = AppTheme.dimensions().spacing().descriptionTop())
            .fillMaxWidth(), textAlign = TextAlign.Center, color = onSurfaceColor(), fontSize = titleFontSize(), fontWeight = FontWeight.W400, lineHeight = 26.sp)

        // The extra settings content slides in only while permission is held. Any destination it
        // closes with is passed straight on to onScreenStateChanged.
        AnimatedVisibility(
            visible = viewModel.hasCalendarPermission(activity),
            content = {
                SettingsCalendarVisibilityContent(onClose = { destination -> onScreenStateChanged(destination) })
            },
        )
        Spacer(modifier = Modifier.weight(1f))
        // Button

        val (buttonText, buttonColor) = if (viewModel.hasCalendarPermission(viewModel.application)) {
            // When linked, the button reads "unlink" in red; otherwise it reads "link" in blue.
            stringResourceLocale(R.string.action_unlink_calendar) to colorResource(R.color.fmx_red)
        } else {
            stringResourceLocale(R.string.action_link_calendar) to colorResource(R.color.fmx_blue)
        }

        // Whatever the label says, a click always goes to onCalendarButtonClicked with the
        // activity. requiredHeight keeps the button at 60 dp even under tighter constraints, and
        // widthIn lets it grow beyond 260 dp but never below it.
        fmButton(
            buttonText = buttonText,
            modifier =
            Modifier
                .padding(top = AppTheme.dimensions().spacing().buttonTop())
                .requiredHeight(60.dp)
                .widthIn(min = 260.dp),
            buttonColor = buttonColor,
            action = { viewModel.onCalendarButtonClicked(activity) },
        )

        // Privacy Statement
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = horizontalPadding())
                .clip(RoundedCornerShape(AppTheme.dimensions().radii().noticeCorner()))
                .background(AppTheme.colors().surfaces().notice().background()),
            contentAlignment = Alignment.TopStart,
        ) {
            // The privacy notice is shown whether or not permission is held.
            Text(
                text = stringResourceLocale(R.string.calendar_privacy),
                modifier = Modifier
                    .fillMaxWidth()
                    .applyThemePadding(),
                textAlign = TextAlign.Center,
                fontSize = bodyFontSize(),
                color = AppTheme.colors().text().noticeText(),
            )
        }
        // This spacer leaves the theme's bottom gap below the notice when the column is scrolled
        // to its end.
        Spacer(modifier = Modifier.height(AppTheme.dimensions().spacers().screenBottom()))
    }
}

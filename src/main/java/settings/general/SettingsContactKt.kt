/*
 * Renders the contacts settings screen, which shows whether contacts access is granted and offers
 * a button to link or unlink. The view model's state flow decides whether a confirmation dialog is
 * raised, through the shared dialog view model, for the Loading and Failed states. A remembered
 * activity-result launcher is handed to the dialog and button actions so they can start an
 * activity and route its result back to the view model. Scroll position is reported upward so the
 * host can react once the content leaves the top.
 */
@file:JvmName("SettingsContactKt")

package settings.general

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import app.callbacks5.MultiActionRunnable
import app.compose.wrappers2.AppTheme
import app.contacts2.ContactsViewModel
import app.contacts2.ContactsViewModel.ContactsState
import app.dialogs5.ConfirmationDialogViewModel
import app.language.LocaleStringResources
import app.talrilio.applyThemePadding
import app.lambdas.PermissionSettingsActions
import app.ui.buttons.fmButton
import nl.talririx.R

/**
 * Needs a confirmation dialog view model shared with the host that draws the dialog, and a
 * callback that is told on every composition whether the content is scrolled away from the top.
 * The contacts view model defaults to the Hilt-provided instance for the nearest owner.
 */
@Composable
internal fun SettingsContact(
    modifier: Modifier = Modifier,
    viewModel: ContactsViewModel = hiltViewModel(),
    confirmationDialogViewModel: ConfirmationDialogViewModel,
    onUserIsScrolling: (Boolean) -> Unit
) {

    // The hosting context must be an Activity, or this cast throws ClassCastException.
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()

    // Each new value emitted by the view model's state flow triggers recomposition, which re-runs
    // the branch selection below.
    val state by viewModel.state.collectAsState()

    val scrollState = rememberScrollState()
    // Reading the scroll value in composition makes this function recompose as the user scrolls.
    // For example, 0 reports false and 12 reports true.
    val isScrolling = scrollState.value > 0
    onUserIsScrolling(isScrolling)

    // The result handler is remembered on its four inputs, so the same instance is reused across
    // recompositions until one of them changes.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = remember(viewModel, activity, confirmationDialogViewModel, coroutineScope) {
            ContactsLinkResultHandler(viewModel, activity, confirmationDialogViewModel, coroutineScope)
        }
    )

    // showDialog is called from an effect, so it runs once each time the state becomes Loading or
    // Failed rather than on every recomposition.
    when(state.state) {
        ContactsState.Loading -> {
            // Strings are resolved during composition because the effect body below only captures
            // them.
            val title = LocaleStringResources.stringResourceLocale( R.string.contacts_access_required)
            val description = LocaleStringResources.stringResourceLocale( R.string.contacts_access_required_description)
            val buttonText = LocaleStringResources.stringResourceLocale( R.string.alert_go_to_settings)
            val cancelButtonText = LocaleStringResources.stringResourceLocale( R.string.close)
            // Remembered on the view model so the lambda passed to the dialog keeps the same
            // identity across recompositions.
            val confirmationCallback: () -> Unit = remember(viewModel) { { viewModel.retryPermissionFromState() } }
            // The launcher and activity go into this action so it can start an activity whose
            // result comes back through the handler above.
            val closeCallback = remember(launcher, activity) { PermissionSettingsActions(1, launcher, activity) } as () -> Unit
            // Keyed on the state value, so the dialog is requested again only when the state
            // changes, and the effect is cancelled when the state leaves Loading.
            LaunchedEffect(state.state) {
                confirmationDialogViewModel.showDialog(
                    title,
                    description,
                    buttonText = buttonText,
                    cancelButtonText = cancelButtonText,
                    confirmationCallback = confirmationCallback,
                    closeCallback = closeCallback
                )
            }
        }
        // Offers the unlink dialog, using the same launcher-backed action pattern as Loading but
        // with different action objects and codes.
        ContactsState.Failed -> {
            val title = LocaleStringResources.stringResourceLocale( R.string.unlink_contacts)
            val description = LocaleStringResources.stringResourceLocale( R.string.unlink_contacts_description)
            val buttonText = LocaleStringResources.stringResourceLocale( R.string.alert_go_to_settings)
            val cancelButtonText = LocaleStringResources.stringResourceLocale( R.string.close)
            val confirmationCallback = remember(viewModel) { MultiActionRunnable(viewModel, 4) } as () -> Unit
            val closeCallback = remember(launcher, activity) { ActionLambda(0, launcher, activity) }
            // As in Loading, the key on the state value keeps the dialog from being re-shown on
            // plain recompositions.
            LaunchedEffect(state.state) {
                confirmationDialogViewModel.showDialog(
                    title,
                    description,
                    buttonText = buttonText,
                    cancelButtonText = cancelButtonText,
                    confirmationCallback = confirmationCallback,
                    closeCallback = closeCallback
                )
            }
        }
        // Leaving Loading or Failed only drops that branch's effect; nothing in this function
        // dismisses a dialog already shown.
        ContactsState.Unlinked -> {
            // No dialog for this state
        }
        ContactsState.Linked -> {
            // No dialog for this state
        }
        ContactsState.Idle -> {}
    }

    // Background comes before padding so the colour fills the whole area, and padding before
    // verticalScroll keeps the side insets outside the scrolling viewport.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .padding(horizontal = AppTheme.dimensions.spacing.large)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The application context serves both the permission check and string lookup. The same
        // permission check picks the image, title, description, button colour and label, so all of
        // them agree within one composition.
        val context = viewModel.application
        Image(
            painter = painterResource(
                if(viewModel.hasContactsPermission(context))
                    R.drawable.contacts_linked
                else
                    R.drawable.contacts_not_linked
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = AppTheme.dimensions.spacing.extraLarge
                )
                .fillMaxWidth()
        )

        Text(
            text = if(viewModel.hasContactsPermission(context))
                context.getString(R.string.linked)
            else
                context.getString(R.string.navigating_to_contacts),
            modifier = Modifier
                .padding(top = AppTheme.dimensions.spacing.extraLarge)
                .fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )


        // weight(1f) lets the description take the Column's leftover height, which pushes the
        // button and note card toward the bottom.
        Text(
            text = if(viewModel.hasContactsPermission(context))
                context.getString(R.string.contacts_linked_settings_description)
            else
                context.getString(R.string.contacts_not_linked_settings_description),
            modifier = Modifier
                .padding(top = AppTheme.dimensions.spacing.large)
                .fillMaxWidth()
                .weight(1f),
            color = AppTheme.colors.text.primary,
            fontSize = AppTheme.fontSizes.large,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            lineHeight = 26.sp,
        )

        // Red pairs with the unlink action shown when access is granted, and blue pairs with the
        // link action.
        val buttonColor = colorResource(if(viewModel.hasContactsPermission(context)) R.color.fmx_red else R.color.fmx_blue)

        // The click action is remembered on the view model and activity, so its identity stays
        // stable across recompositions.
        fmButton(
            buttonModifier = Modifier
                .padding(top = AppTheme.dimensions.spacing.small)
                .requiredHeight(60.dp)
                .widthIn(min = 260.dp),
            title = if(viewModel.hasContactsPermission(context))
                context.getString(R.string.unlink_contacts)
            else
                context.getString(R.string.link_contacts),
            color = buttonColor,
            onClick = remember(viewModel, activity) { ContactsPermissionAction(0, viewModel, activity) }
        )

        // Clipping before background gives the note card's fill the rounded shape.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppTheme.dimensions.spacing.small
                )
                .clip(shape = AppTheme.dimensions.shapes.medium)
                .background(AppTheme.colors.surface.card.background),
            contentAlignment = Alignment.TopStart
        ) {
            // The note goes through the same locale-aware lookup as the dialog strings, unlike the
            // status texts above, which read from the application context.
            Text(
                text = LocaleStringResources.stringResourceLocale(R.string.contacts_settings_note),
                modifier = Modifier
                    .fillMaxWidth()
                    .applyThemePadding(),
                color = AppTheme.colors.text.secondary,
                fontSize = AppTheme.fontSizes.small,
                textAlign = TextAlign.Center,
            )
        }

        // Leaves room below the card at the end of the scroll range.
        Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.medium))
    }
}

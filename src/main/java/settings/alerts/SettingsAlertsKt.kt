/*
 * Builds the notification-alert settings screen in Compose. SettingsAlerts is the entry point: it
 * collects the view model's uiState and asks it to refresh on create, on resume and after the
 * notification permission is granted. It then shows either the category list
 * (SettingsAlertsContent) for users with an account, or an activation prompt
 * (SettingsAlertsActivate, illustrated by SettingsAlertsImage). Category taps go upward as fixed
 * string keys through onScreenStateChanged, so these composables do no navigation themselves.
 * While uiState.showAlertDialog is true, EnableAlertsDialog is shown: confirming launches the
 * system POST_NOTIFICATIONS request, and dismissing asks the view model to hide the dialog.
 */
@file:JvmName("SettingsAlertsKt")

package settings.alerts

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import kotlin.random.Random
import nl.talririx.R
import buttons.PrimaryButton
import app.design.composables.OnLifecycleEventEffect.OnLifecycleEvent
import ui.settings.Warning
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.compose.wrappers2.AppTheme

/**
 * Lists the alert categories as Warning rows. Each row passes a fixed key to onScreenStateChanged,
 * so the caller must recognise exactly these strings: "warnings", "navigation", "parking",
 * "talvera" and "achievements".
 */
@Composable
fun SettingsAlertsContent(
    modifier: Modifier = Modifier,
    withTalveRa: Boolean,
    withAchievements: Boolean,
    withParking: Boolean,
    onScreenStateChanged: (String) -> Unit
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.size.spacing.normal),
        verticalArrangement = Arrangement.spacedBy(AppTheme.size.spacing.small),
        horizontalAlignment = Alignment.Start
    ) {
        // The first two rows are always present, whatever the flags.
        Warning(
            text = stringResourceLocale(R.string.warnings),
            onClick = {
                onScreenStateChanged("warnings")
            })
        Warning(
            text = stringResourceLocale(R.string.navigation_instructions),
            onClick = {
                onScreenStateChanged("navigation")
            })
        // Each optional row is left out of the Column completely when its flag is false, so the
        // spacedBy gap closes up with no empty slot.
        if (withParking) {
            Warning(
                text = stringResourceLocale(R.string.common_parking),
                onClick = {
                    onScreenStateChanged("parking")
                }
            )
        }
        if (withTalveRa) {
            Warning(
                text = stringResourceLocale(R.string.trip_logging),
                onClick = {
                    onScreenStateChanged("talvera")
                }
            )
        }
        if (withAchievements) {
            Warning(
                text = stringResourceLocale(R.string.menu_achievements),
                onClick = {
                    onScreenStateChanged("achievements")
                }
            )
        }
    }
}

/**
 * Stateless dialog that only reports what the user did. It keeps no state of its own, so the
 * caller decides whether it stays visible after either callback.
 */
@Composable
fun EnableAlertsDialog(
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // A back press or a tap outside goes through onDismissRequest, the same path as the Close text
    // below. usePlatformDefaultWidth = false lets the card span the screen width, minus the outer
    // horizontal padding.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Modifier order matters here: the first padding is a margin outside the card, then clip
        // and background shape the card, and the second padding insets the content inside it.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.size.spacing.normal)
                .clip(RoundedCornerShape(AppTheme.size.other.medium))
                .background(AppTheme.color.surface.card.background)
                .padding(
                    horizontal = AppTheme.size.dialog.padding,
                    vertical = AppTheme.size.spacing.large
                )
        ) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(RoundedCornerShape(AppTheme.size.other.medium))
                    .background(AppTheme.color.primary),
                contentAlignment = Alignment.Center,
            ) {
                // Empty contentDescription leaves the icon undescribed for accessibility, because
                // the text below carries the meaning.
                Icon(
                    modifier = Modifier.size(AppTheme.size.menu.iconSize),
                    imageVector = Icons.Default.Notifications,
                    contentDescription = "",
                    tint = AppTheme.color.icon.primary
                )
            }
            Text(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentSize(Alignment.Center)
                    .padding(top = AppTheme.size.spacing.normal),
                textAlign = TextAlign.Center,
                text = stringResourceLocale(R.string.enable_notifications_desc),
                color = AppTheme.color.text.primary,
                fontSize = AppTheme.size.text.body,
                fontWeight = FontWeight.W500
            )
            // requiredHeightIn only sets a 60dp minimum, so a longer translated label can make the
            // button taller.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = AppTheme.size.spacing.huge)
                    .requiredHeightIn(min = 60.dp),
                contentModifier = Modifier
                    .padding(horizontal = AppTheme.size.spacing.normal),
                text = stringResourceLocale(R.string.enable_notifications),
                onClick = { onConfirm() }
            )
            // clip comes before clickable so the ripple stays inside the circle. The padding comes
            // after it, which makes the touch target larger than the text itself.
            Box(
                modifier = Modifier
                    .padding(top = AppTheme.size.spacing.normal)
                    .clip(CircleShape)
                    .clickable {
                        onDismissRequest()
                    }
                    .padding(
                        horizontal = AppTheme.size.spacing.small,
                        vertical = AppTheme.size.spacing.xSmall
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    modifier = Modifier,
                    color = AppTheme.color.text.link,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 33.sp,
                    text = stringResourceLocale(R.string.action_close)
                )
            }
        }
    }
}

/**
 * Prompt shown to users without an account. It reports the button tap only and performs no action
 * itself.
 */
@Composable
fun SettingsAlertsActivate(
    modifier: Modifier = Modifier,
    onActivateAlerts: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SettingsAlertsImage()
        Text(
            modifier = Modifier.padding(top = AppTheme.size.spacing.medium),
            text = stringResourceLocale(R.string.receive_notifications),
            color = AppTheme.color.text.primary,
            fontSize = AppTheme.size.text.title,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(AppTheme.size.spacing.xLarge),
            text = stringResourceLocale(R.string.receive_notifications_description),
            color = AppTheme.color.text.primary,
            fontSize = AppTheme.size.text.subtitle,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            lineHeight = 30.sp
        )
        // The top padding is applied before requiredHeight, so the 60dp fixes the button's own
        // height and does not include that gap. The horizontal xSmall padding then falls inside
        // those 60dp.
        PrimaryButton(
            modifier = Modifier
                .padding(top = AppTheme.size.spacing.normal)
                .requiredHeight(60.dp)
                .padding(horizontal = AppTheme.size.spacing.xSmall),
            text = stringResourceLocale(R.string.enable_notifications),
            onClick = { onActivateAlerts() }
        )
    }
}

/**
 * Kotlin callers use SettingsAlerts, while the JVM method name is SettingsAlertsScreen.
 */
@Composable
@JvmName("SettingsAlertsScreen")
fun SettingsAlerts(
    modifier: Modifier = Modifier,
    viewModel: AlertsViewModel = hiltViewModel(),
    onUserIsScrolling: (Boolean) -> Unit,
    onScreenStateChanged: (String) -> Unit
) {
    // Each new uiState emission recomposes this screen and picks the dialog visibility and the
    // branch below again.
    val uiState by viewModel.uiState.collectAsState()
    val scrollState = rememberScrollState()

    // Called during every composition. Reading scrollState.value here recomposes the screen on
    // scroll, so the callback reports true as soon as the content is scrolled away from the top.
    onUserIsScrolling(scrollState.value > 0)
    OnLifecycleEvent { _, event ->
        when (event) {
            // Refreshing on resume lets the state catch up when the user returns from elsewhere,
            // for example after changing notification settings outside the app.
            Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_RESUME -> viewModel.refresh()
            else -> Unit
        }
    }
    // The launcher must be created with remember on every composition, before it is used in the
    // dialog callback below.
    val launcher = rememberLauncherForActivityResult(
        contract =
        ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                // A denial leaves uiState untouched, so the dialog stays up until the view model
                // hides it.
                viewModel.refresh()
            }
        }
    )
    AnimatedVisibility(
        visible = uiState.showAlertDialog,
    ) {
        // The launcher is called directly here, and the dialog is not hidden first. Its visibility
        // depends only on what the refreshed uiState reports.
        EnableAlertsDialog(
            onConfirm = {
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            },
            onDismissRequest = {
                viewModel.hideAlertDialog()
            }
        )
    }
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.color.surface.secondary)
            .padding(horizontal = AppTheme.size.spacing.normal)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Chooses between the list and the prompt. The prompt's button calls dispatchAlertRequest,
        // and the permission dialog appears only once uiState.showAlertDialog becomes true.
        if (uiState.userHasAccount) {
            SettingsAlertsContent(
                withTalveRa = uiState.userHasTalveRa,
                withAchievements = uiState.userHasAchievements,
                withParking = uiState.userHasParkingEnabled,
                onScreenStateChanged = onScreenStateChanged
            )
        } else {
            SettingsAlertsActivate(
                onActivateAlerts = { viewModel.dispatchAlertRequest() }
            )
        }
    }
}

/**
 * Decorative stack of two mock notification cards. It is not clickable and exposes no state.
 */
@Composable
fun SettingsAlertsImage(
    modifier: Modifier = Modifier
) {
    // Both Rows are aligned to TopCenter at the same point. The one declared first is drawn
    // underneath, and the second is drawn on top of it.
    Box(
        modifier,
        contentAlignment = Alignment.TopCenter
    ) {

        // Faded card shown behind the speed trap card
        Row(
            Modifier
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(AppTheme.size.other.xSmall),
                )
                .background(
                    AppTheme.color.surface.card.elevated,
                    RoundedCornerShape(AppTheme.size.other.xSmall)
                )
                .padding(
                    horizontal = AppTheme.size.spacing.small,
                    vertical = AppTheme.size.spacing.xSmall
                )
                .padding(top = AppTheme.size.spacing.xxLarge)
                .alpha(0.5f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.size.spacing.xSmall,
                Alignment.CenterHorizontally
            )
        ) {
            // The padding(top = xxLarge) on this Row pushes its content below the top card's edge,
            // so it peeks out underneath. Because alpha comes last in the chain, the shadow and
            // background stay opaque and only the icon and text are half transparent.
            Image(
                painter = painterResource(id = R.drawable.icon_call),
                contentDescription = "",
                modifier = Modifier.size(36.dp)
            )
            // nextInt(101) returns a value from 0 to 100. It is not wrapped in remember, so each
            // recomposition of this Row can draw a different value.
            val randomInt = Random.nextInt(101)
            // Only the six listed values pick a specific name, and every other value falls to the
            // else branch. For example, 42 picks its listed name, while 50 uses the default.
            val name = when (randomInt) {
                25 -> "Sanne"
                33 -> "Tess"
                42 -> "Daan"
                69 -> "Lotte"
                77 -> "Sem"
                1 -> "Milan"
                else -> "Vera"
            }
            // The chosen name is inserted into the who_is_name format string through the
            // locale-aware formatter.
            Text(
                stringResourceLocaleFormat(R.string.who_is_name, name),
                color = AppTheme.color.text.primary,
                fontSize = AppTheme.size.text.body,
                fontWeight = FontWeight(700)
            )
        }
        // Front card, drawn last so it covers the top of the faded card. It has no extra top
        // padding and no alpha.
        Row(
            Modifier
                .shadow(
                    elevation = 2.dp,
                    shape = RoundedCornerShape(AppTheme.size.other.xSmall),
                )
                .background(
                    AppTheme.color.surface.card.elevated,
                    RoundedCornerShape(AppTheme.size.other.xSmall)
                )
                .padding(
                    horizontal = AppTheme.size.spacing.small,
                    vertical = AppTheme.size.spacing.xSmall
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                AppTheme.size.spacing.xSmall,
                Alignment.CenterHorizontally
            )
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_speed_trap),
                contentDescription = "",
                modifier = Modifier.size(36.dp)
            )
            // The label comes from a fixed string resource, so unlike the card behind it, this
            // text never changes between compositions.
            Text(
                stringResourceLocale(R.string.speed_trap_50_km_h),
                color = AppTheme.color.text.primary,
                fontSize = AppTheme.size.text.body,
                fontWeight = FontWeight(700)
            )
        }
    }
}

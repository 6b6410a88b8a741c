/*
 * Renders the menu screen in Compose from MenuViewModel state. MenuScreen turns the view model's
 * LiveData and flows into Compose state, then passes it to item composables. These items are
 * grouped in themed blocks inside a vertically scrolling column under a header. Clicks go back to
 * the view model or to MenuNavigator, together with the current Context. Each resume asks the view
 * model to refresh the menu type and BLE status. A close-button row and a bottom-shadow box follow
 * the main column as sibling composables.
 */
@file:JvmName("MenuScreenKt")

package app.menu2

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import composables.texts.ProBanner as BannerCard
import ble.BleSupport
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import components.AboutItem
import components.AccountActionsItem
import components.BleStatusItem
import components.FeedbackItem
import components.HelpItem
import components.LegalItem
import app.menu.items.MenuHeaderContainer as MenuHeader
import components.MenuShadow
import components.ParkingItem
import components.SettingsItem
import components.PribeTraItem
import components.StatisticItem
import components.StatisticPairItem
import components.SubscriptionItem
import components.SupportItem
import components.TollingItem
import components.TollingPartnersItem
import defaults.MenuDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.menu.BleStatus
import app.menu.IconData as MenuType
import app.menu.MenuViewModel
import navigation.MenuNavigator
import app.callbacks5.TopActionTask
import nl.talririx.R
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.parking.domain.model.Parking4411Session
import app.language.stringResourceLocale as appString
import app.compose.wrappers2.AppTheme
import app.theme.largeSpacing
import app.theme.mediumArrangement
import app.theme.screenPadding
import app.theme.smallSpacing
import app.theme.surfaceColor
import app.theme.themedBlock
import app.theme.paletteColor

/**
 * The caller's modifier is applied only to the inner scrolling column, not to the outer rounded
 * column. onScreenStateChanged is called here once with hasTopPadding and is also handed to the
 * header and account-actions handlers.
 */
@Composable
fun MenuScreen(
    modifier: Modifier,
    viewModel: MenuViewModel,
    onScreenStateChanged: (Boolean) -> Unit,
    hasTopPadding: Boolean
) {
    // Null is passed as is to the header and parking item; the norsavex check below treats null as
    // disabled.
    val userAccountState: UserAccountFM? by viewModel.userAccountState.collectAsStateWithLifecycle()
    // Until the LiveData emits, the type is MenuType.START, so the pro banner shows on first
    // composition.
    val menuTypeState: MenuType by viewModel.menuTypeState.observeAsState(MenuType.START)
    val titleState: Int? by viewModel.titleStateValue.observeAsState()
    // subtitleState reads the badge value and subtitleState2 reads the subtitle value;
    // StatisticPairItem receives them in that order, and both are null until they emit.
    val subtitleState: Int? by viewModel.badgeStateValue.observeAsState()
    val subtitleState2: Int? by viewModel.subtitleStateValue.observeAsState()
    // One icon value feeds both statistic items and is also passed on when either statistic is
    // opened.
    val iconState: Int by viewModel.iconStateValue.observeAsState(MenuDefaults.ICON)
    val parkingSessionState: Parking4411Session? by viewModel.parkingSessionState.observeAsState()
    val areNorsavexPartnersEnabled: Boolean by viewModel.isNorsavexEnabledState.observeAsState(false)
    val bleStatus: BleStatus by viewModel.bleStatusState.observeAsState(BleStatus.DEFAULT)
    // Nullable with no default, so TollingItem must handle null before the flow emits.
    val isVignetteHeaderVisible: Boolean? by viewModel.norsavexStateValue.collectAsStateWithLifecycle()
    // rememberSaveable keeps this flag across activity recreation, so the LaunchedEffect below
    // reports the screen state only the first time.
    var scrolled by rememberSaveable { mutableStateOf(false) }
    val systemUiController = rememberSystemUiController()
    // These calls run on every recomposition and set the navigation bar to the theme's secondary
    // background with contrast enforcement.
    systemUiController.setNavigationBarColor(AppTheme.colors.background.secondary)
    systemUiController.isNavigationBarContrastEnforced = true
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val context: Context = LocalContext.current
    // Refreshing on each ON_RESUME keeps the menu type and BLE status current after returning from
    // another screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refreshMenuType(); viewModel.refreshBleStatus() }
    // The Unit key runs this once per entry into composition; the saved flag stops a repeat after
    // a configuration change.
    LaunchedEffect(Unit) {
        if (!scrolled) {
            scrolled = true
            onScreenStateChanged(hasTopPadding)
        }
    }
    // The first background fills the full rectangle before the clip, and the surface color is
    // drawn inside the 26.6dp top corners, so the palette color shows at the cut corners.
    Column(
        modifier = Modifier
            .background(paletteColor())
            .clip(RoundedCornerShape(topStart = 26.6.dp, topEnd = 26.6.dp))
            .background(surfaceColor())
    ) {
        // The scroll state starts at 0 and is shared by verticalScroll and the scrim check.
        // derivedStateOf recomposes only when the boolean flips, not on every scrolled pixel.
        val value: ScrollState = rememberScrollState(0)
        // The top shadow only shows once the list has been scrolled away from its start.
        val showTopScrim by remember { derivedStateOf { value.value > 0 } }
        // The header takes the status-bar inset, and its click passes the context and the
        // screen-state callback to the view model.
        MenuHeader(
            Modifier.statusBarsPadding(),
            userAccountState,
            menuTypeState
        ) { viewModel.onHeaderClick(context, onScreenStateChanged) }
        Box {
            if (showTopScrim) {
                // zIndex 2 draws the shadow above the scrolling column that shares this Box.
                MenuShadow(Modifier.zIndex(2f))
            }
            Column(
                modifier = modifier.verticalScroll(value),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.medium)
            ) {
                // The pro banner appears only for the START menu type.
                if (menuTypeState == MenuType.START) {
                    BannerCard(
                        modifier = Modifier.padding(
                            horizontal = screenPadding()
                        ),
                        onClick = { MenuNavigator.openPro(context) },
                        bodyText = appString(R.string.profile_settings_pro_banner)
                    )
                }
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Each click builds a new TopActionTask with a fresh MutableState holding the
                    // current menu type and invokes it at once.
                    PribeTraItem(menuTypeState) { TopActionTask(4, context, mutableStateOf(menuTypeState))() }
                    StatisticItem(titleState, iconState) { MenuNavigator.openStatistic(context, iconState) }
                    StatisticPairItem(subtitleState, subtitleState2, iconState) {
                        MenuNavigator.openStatisticPair(context, iconState)
                    }
                }
                // The account-actions block is emitted only when the current menu type reports
                // account actions.
                if (menuTypeState.hasAccountActions()) {
                    Column(
                        modifier = themedBlock(Modifier.fillMaxWidth().padding(
                                horizontal = screenPadding()
                            )),
                        verticalArrangement = mediumArrangement()
                    ) {
                        AccountActionsItem { viewModel.onAccountActionsClick(onScreenStateChanged) }
                    }
                }
                Column(
                    modifier = themedBlock(Modifier.fillMaxWidth().padding(
                            horizontal = screenPadding()
                        )),
                    verticalArrangement = mediumArrangement()
                ) {
                    SettingsItem { viewModel.openSettings(context) }
                    ParkingItem(
                        userAccountState,
                        viewModel.parkingConfig,
                        parkingSessionState
                    ) { coroutineScope.launch { viewModel.openParking(context) } }
                    // The delegated property can't be smart-cast, hence the explicit non-null
                    // assertion after the null check. This flag comes from the account, while the
                    // partners item below uses the view model's norsavex flag.
                    val norsavexPartnersEnabledConditional: Boolean =
                        userAccountState != null && (userAccountState!!.isNorsavexEnabled)
                    // TollingItem receives the account-based flag, while the vignette header
                    // visibility comes from the view model's norsavex flow and may be null.
                    TollingItem(norsavexPartnersEnabledConditional, isVignetteHeaderVisible) {
                        MenuNavigator.openNorsavex(context)
                    }
                    SubscriptionItem(menuTypeState) { viewModel.openSubscription(context, menuTypeState) }
                    // BleSupport.isEnabled is read on each recomposition rather than observed. It
                    // therefore updates only when something else recomposes the screen, such as
                    // the bleStatus refresh on resume.
                    BleStatusItem(BleSupport.isEnabled(context), bleStatus) { viewModel.openBleStatus(context) }
                }
                Column(
                    modifier = themedBlock(Modifier.fillMaxWidth().padding(
                            horizontal = screenPadding()
                        )),
                    verticalArrangement = mediumArrangement()
                ) {
                    // The support, feedback and about items all receive the menu type; feedback
                    // and about also pass it on when opened.
                    SupportItem(menuTypeState) { viewModel.openSupport(context) }
                    FeedbackItem(menuTypeState) { MenuNavigator.openFeedback(context, menuTypeState) }
                    AboutItem(menuTypeState) { viewModel.openAbout(context, menuTypeState) }
                }
                // Spacing between items is 0dp here, so each item's own vertical padding sets the
                // gaps.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    HelpItem(Modifier.padding(vertical = AppTheme.dimensions.padding.vertical)) {
                        viewModel.openHelp(context)
                    }
                    // Shown only when the view model's norsavex flag is true; it defaults to false
                    // until the LiveData emits.
                    if (areNorsavexPartnersEnabled) {
                        // Uses large spacing, unlike the theme's vertical padding on the help and
                        // legal items.
                        TollingPartnersItem(Modifier.padding(vertical = largeSpacing())) {
                            viewModel.openNorsavexPartners(context)
                        }
                    }
                    LegalItem(Modifier.padding(vertical = AppTheme.dimensions.padding.vertical)) {
                        viewModel.openLegal(context)
                    }
                }
                // Adds large spacing after the last item at the end of the scroll content.
                Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing.large))
            }
        }
    }
    // Close button placed on top of the menu, aligned to the end.
    Row(verticalAlignment = Alignment.Top) {
        // The weighted spacer takes all free width and pushes the close button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        val topPadding = smallSpacing()
        IconButton(
            onClick = { MenuNavigator.close(context) },
            modifier = Modifier.statusBarsPadding().padding(
                start = smallSpacing(),
                top = topPadding
            )
        ) {
            // A null contentDescription gives the close icon no accessibility label of its own.
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
    // Filling the maximum size lets the shadow align to the bottom center of the available area.
    Box(modifier = Modifier.fillMaxSize()) {
        MenuShadow(
            Modifier.align(Alignment.BottomCenter),
            surfaceColor(),
            1f,
            AppTheme.dimensions.spacing.shadowHeight,
            true
        )
    }
}

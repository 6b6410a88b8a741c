/*
 * Draws the rows of the menu screen as composables that hold no state of their own: each takes its
 * display state and an onClick from the caller. All rows except the speed trap history row go
 * through the private MenuRow, which passes an icon, a title and an optional coloured subtitle to
 * singleMenuItem. The history row calls singleMenuItem itself so it can put
 * PribeTraMenuItemRowContent beside its title. A row's status (count, km, active, warning) travels
 * as its subtitle, and a null status leaves the row with its title alone. MenuShadow is a separate
 * gradient strip, not a row.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.language.stringResourceLocale
import app.menu.BleStatus
import app.menu.IconData
import app.menu.items.PribeTraMenuItemRowContent
import app.menu.items.menuItemIcon
import app.menu.items.menuItemSubtitle
import app.menu.items.menuItemTitleText
import app.menu.items.singleMenuItem
import nl.talririx.R
import nl.talririx.models.data.account.UserAccountFM
import nl.talririx.parking.domain.model.Parking4411Session

/** The items of the compose menu (app.menu2.MenuScreen), each a row of the shared menu item base. */

/** Shadow band under the header (or, reversed, above the bottom edge); it fades to transparent. */
@Composable
fun MenuShadow(modifier: Modifier, color: Color = Color.Black.copy(alpha = 0.15f), alpha: Float = 1f, height: Dp = 8.dp, reversed: Boolean = false) {
    // The alpha argument scales the colour's own alpha, so the default 0.15 with alpha 0.5 gives
    // 0.075 at the solid end; the other end is always fully transparent.
    val colors = listOf(color.copy(alpha = color.alpha * alpha), Color.Transparent)
    // By default the band is solid at its top and fades downwards; reversed swaps the two colours,
    // so it fades upwards instead.
    Box(modifier.fillMaxWidth().height(height).background(Brush.verticalGradient(if (reversed) colors.reversed() else colors)))
}

@Composable
private fun MenuRow(icon: Int, title: String, subtitle: String? = null, subtitleColor: Color? = null, onClick: () -> Unit) {
    // Icon and title go to singleMenuItem as composable slots, and the whole row reports taps
    // through onClick.
    singleMenuItem(
        imageComposable = { menuItemIcon(icon) },
        titleComposable = {
            Column {
                menuItemTitleText(title)
                // A subtitle that is null or empty adds no second line, so a row without a status
                // keeps a single line.
                if (!subtitle.isNullOrEmpty()) menuItemSubtitle(subtitle, subtitleColor)
            }
        },
        onClick = onClick
    )
}

/** The speed trap history (PribeTra), with the Pro Plus label for a driver without Pro Plus. */
@Composable
fun PribeTraItem(menuType: IconData, onClick: () -> Unit) {
    singleMenuItem(
        imageComposable = { menuItemIcon(R.drawable.ic_menu_trip_history) },
        titleComposable = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title and the tier label sit in one row, centred vertically on each other.
                menuItemTitleText(stringResourceLocale(R.string.flitshistorie))
                PribeTraMenuItemRowContent(menuType)
            }
        },
        onClick = onClick
    )
}

/** Speed traps reported in the current country; null until the count is known. */
@Composable
fun StatisticItem(count: Int?, country: Int, onClick: () -> Unit) {
    // A null count gives no subtitle, while a count of 0 shows "0".
    MenuRow(R.drawable.ic_menu_achievements, stringResourceLocale(R.string.common_speed_traps), count?.toString(), onClick = onClick)
}

/** Traffic jams in the current country: their length in km, in the colour of the traffic intensity. */
@Composable
fun StatisticPairItem(jamKm: Int?, intensityColor: Int?, country: Int, onClick: () -> Unit) {
    // A jam length of 12 reads "12 km". The colour argument is a resource id resolved here, and a
    // null id passes a null colour.
    MenuRow(R.drawable.ic_menu_trip_history, stringResourceLocale(R.string.common_traffic_jams), jamKm?.let { "$it km" },
        intensityColor?.let { colorResource(it) }, onClick)
}

@Composable
fun AccountActionsItem(onClick: () -> Unit) {
    MenuRow(R.drawable.ic_pro_star, stringResourceLocale(R.string.menu_my_profile), onClick = onClick)
}

@Composable
fun SettingsItem(onClick: () -> Unit) {
    MenuRow(R.drawable.icon_settings, stringResourceLocale(R.string.menu_settings), onClick = onClick)
}

/** Parking; warns when the account parks without a payment method set. */
@Composable
fun ParkingItem(account: UserAccountFM?, paymentMethodSet: Boolean, session: Parking4411Session?, onClick: () -> Unit) {
    // The payment warning needs a signed-in account, so without an account the row never warns.
    val warning = account != null && !paymentMethodSet
    // The warning wins over a running session: an account with no payment method shows the red
    // warning even while parked. Otherwise a session shows "active", and no session shows nothing.
    MenuRow(R.drawable.ic_menu_parking, stringResourceLocale(R.string.menu_parking),
        if (warning) stringResourceLocale(R.string.warning_action_required) else if (session != null) stringResourceLocale(R.string.active) else null,
        if (warning) colorResource(R.color.fmx_red) else null, onClick)
}

/** Tolling (norsavex): shown as active when the account has it enabled and a plate uses it. */
@Composable
fun TollingItem(enabled: Boolean, platesActive: Boolean?, onClick: () -> Unit) {
    // A null platesActive counts as not active, so the row then shows no subtitle.
    MenuRow(R.drawable.ic_menu_tol, stringResourceLocale(R.string.menu_tolling),
        if (enabled && platesActive == true) stringResourceLocale(R.string.active) else null, onClick = onClick)
}

@Composable
fun SubscriptionItem(menuType: IconData, onClick: () -> Unit) {
    // Only the START menu type gets the upgrade text; every other type shows the subscription
    // title.
    MenuRow(R.drawable.ic_pro_star,
        stringResourceLocale(if (menuType == IconData.START) R.string.menu_upgrade_pro_new else R.string.profile_settings_subscription), onClick = onClick)
}

/** The BLE device row; hidden on devices without Bluetooth LE. */
@Composable
fun BleStatusItem(supported: Boolean, status: BleStatus, onClick: () -> Unit) {
    // Returning before any composable is emitted means the row takes no space at all.
    if (!supported) return
    // The when covers every BleStatus. DEFAULT shows no subtitle, and only WARNING gets a colour,
    // the orange one below.
    val subtitle = when (status) {
        BleStatus.DEFAULT -> null
        BleStatus.WARNING -> stringResourceLocale(R.string.update_available_title)
        BleStatus.UPDATING -> stringResourceLocale(R.string.updating_text)
        BleStatus.CONNECTED -> stringResourceLocale(R.string.fm_one_connected)
        BleStatus.NOT_CONNECTED -> stringResourceLocale(R.string.fm_one_disconnected)
    }
    MenuRow(R.drawable.ic_menu_hardware, stringResourceLocale(R.string.hardware), subtitle,
        if (status == BleStatus.WARNING) colorResource(R.color.fmx_orange) else null, onClick)
}

@Composable
fun SupportItem(menuType: IconData, onClick: () -> Unit) {
    // The app name is filled into the rating text's format argument; the about row does the same.
    MenuRow(R.drawable.ic_menu_combined_shape, stringResourceLocale(R.string.nav_rating, stringResourceLocale(R.string.app_name)), onClick = onClick)
}

@Composable
fun FeedbackItem(menuType: IconData, onClick: () -> Unit) {
    MenuRow(R.drawable.ic_menu_combined_shape, stringResourceLocale(R.string.nav_feedback), onClick = onClick)
}

@Composable
fun AboutItem(menuType: IconData, onClick: () -> Unit) {
    MenuRow(R.drawable.ic_menu_combined_shape, stringResourceLocale(R.string.nav_about, stringResourceLocale(R.string.app_name)), onClick = onClick)
}

@Composable
fun HelpItem(modifier: Modifier, onClick: () -> Unit) {
    // MenuRow takes no modifier, so the Box carries the caller's modifier around the row; the next
    // two rows work the same way.
    Box(modifier) { MenuRow(R.drawable.ic_menu_combined_shape, stringResourceLocale(R.string.faq), onClick = onClick) }
}

@Composable
fun TollingPartnersItem(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier) { MenuRow(R.drawable.ic_menu_tol, stringResourceLocale(R.string.menu_tolling_partners), onClick = onClick) }
}

@Composable
fun LegalItem(modifier: Modifier, onClick: () -> Unit) {
    Box(modifier) { MenuRow(R.drawable.ic_menu_combined_shape, stringResourceLocale(R.string.menu_legal), onClick = onClick) }
}

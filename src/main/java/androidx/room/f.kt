/*
 * Adapts no-argument callbacks to one function type, with kind choosing the body and target the
 * captured object. Several kinds return an object: a ConnectivityManager, a DAO, a report data
 * manager, a BluetoothManager or, for unlisted kinds, a new location provider. The rest act for
 * their side effects and return Unit. These effects are marking state as shown, animating a
 * progress bar, reporting a device item, starting a test drive, and opening subscription
 * management either in the app store or in a browser tab.
 */
package androidx.room

import app.account.AccountManager
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.notification.CustomTabsHelper
import app.notification.PreferenceKeys
import app.devices.nav.DeviceSettingsItem
import dialogs.setShown
import composables.texts.MultiActionLambda
import app.location2.GmsLocationProvider
import app.location4.AppLocationService
import app.menu.MenuViewModel
import app.data.managers.NetworkStateManager
import nl.talririx.R
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.managers.bluetooth.BluetoothDevicesManager
import nl.talririx.models.data.purchase.Product
import nl.talririx.parking.data.database.ParkingDatabase_Impl
import nl.talririx.views.nightmode.NightmodeRoundedProgressbar
import report.data.ReportDataManager
import app.services.ServiceLocator
import app.map.incidents.TestMeisterViewModel

// Shared no-argument callback; [kind] selects which callback body runs on [target].
class f(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            // ContextCompat.getSystemService returns null when the service is unavailable, so this
            // kind can yield null.
            1 -> ContextCompat.getSystemService((target as NetworkStateManager).context, ConnectivityManager::class.java)
            2 -> {
                setShown(target as MutableState<Boolean>, true)
                Unit
            }
            3 -> {
                (target as NightmodeRoundedProgressbar).animateProgress()
                Unit
            }
            4 -> {
                (target as (Any?) -> Any?).invoke(DeviceSettingsItem.ReportDeviceItem.INSTANCE)
                Unit
            }
            5 -> ParkingDatabase_Impl.createDao(target as ParkingDatabase_Impl)
            6 -> {
                val viewModel = target as TestMeisterViewModel
                val manager = TestManager
                val context = viewModel.application
                // The test maximum speed is set to 1 before the route between the two fixed
                // coordinate pairs starts, and both calls use the application context.
                manager.changeMaxSpeed(context.applicationContext, 1)
                manager.driveTestRoute(
                    context.applicationContext,
                    52.025204013135024,
                    5.551789890989452,
                    52.02495934990977,
                    5.552124068329216
                )
                Unit
            }
            7 -> ReportDataManager.getInstance((target as MenuViewModel).application) as ReportDataManager
            // The "bluetooth" name is the same string as Context.BLUETOOTH_SERVICE.
            8 -> (target as BluetoothDevicesManager).context.getSystemService("bluetooth") as BluetoothManager
            9 -> {
                val context = target as Context
                // The stored subscription platform decides the route. Only "Android" opens the
                // store's subscription page, through an ACTION_VIEW intent built from the pro
                // product id and package name. Any other value opens the account page in a custom
                // tab.
                if (PreferenceKeys.proSubscriptionPlatform.getString(context) == "Android") {
                    val url = context.getString(
                        R.string.url_manage_subscription_playstore,
                        Product.TALRIRIX_PRO_SUBSCRIPTION.productId,
                        "com.example.app"
                    )
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(url)
                    intent.flags = 268435456
                    context.startActivity(intent)
                } else {
                    ServiceLocator.getConfigurationManager()
                    val user = (AccountManager.getInstance(context) as AccountManager).user
                    // The user's access token is appended to the path; with no signed-in user,
                    // Kotlin string concatenation appends the text "null".
                    val url = ("https://account.example/token/" + (user?.accessToken))
                    val uri = Uri.parse(url)
                    CustomTabsHelper.launchOrFallback(context, uri, MultiActionLambda(1, context, url), null)
                }
                Unit
            }
            else -> GmsLocationProvider((target as AppLocationService).context)
        }
    }
}

/*
 * Runs one of four actions picked by kind, with receiver and extra as captured values that each
 * branch casts back to its own types. Kinds 0 and 2 pass the argument on to a DAO insert on an
 * SQLite connection and to a BLE scanner error handler, and return whatever those calls return.
 * Kind 1 applies a privacy switch value, and every other kind navigates to a settings destination.
 * Both of those branches return Unit. If receiver or extra has the wrong type for the kind, the
 * cast throws a ClassCastException.
 */
package app.cache.lambdas

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.sqlite.SQLiteConnection
import app.account.AccountManager
import app.cits3.CitsServiceImpl
import app.navigation4.SettingsDestination
import app.notification.PreferenceKeys
import nl.talririx.managers.ble.BleDeviceScanner
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import settings.advanced.PrivacyViewModel
import settings.general.SettingsHomeViewModel
import app.util.navigateToRoute

class MultiActionLambda(
    val kind: Int,
    val receiver: Any,
    val extra: Any,
) : Function1<Any?, Any?> {

    /**
     * Because kind is fixed at construction, an instance always takes the same branch, and only
     * the argument changes between calls.
     */
    override fun invoke(v1: Any?): Any? {
        return when (kind) {
            /**
             * @see nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl.insertNotification
             */
            0 -> {
                return CustomerNotificationsDao_Impl.insertNotification(
                    receiver as CustomerNotificationsDao_Impl,
                    extra as Parking4411CustomerNotifications,
                    v1 as SQLiteConnection
                )
            }

            1 -> {
                // The switch value goes into the Compose state first, and is then saved in the
                // preference and the account user.
                val v2 = v1 as Boolean
                (extra as MutableState<Boolean>).value = v2
                run {
                    val thisViewModel = receiver as PrivacyViewModel

                    // PreferenceKeys.sentExtraInformation.setValue
                    PreferenceKeys.sentExtraInformation.putBoolean(
                        thisViewModel.application,
                        v2
                    )

                    // AccountManager.getInstance.setShareTripInformation
                    AccountManager.getInstance(thisViewModel.application).user?.setShareTripInformation(v2)

                    // The refresh comes last, once the preference holds the new value; when the
                    // account has no user, the preference is the only stored copy of the choice.
                    CitsServiceImpl.getInstance(thisViewModel.application).refresh()
                }
                Unit
            }


            2 -> {
                // The scanner callback, the scanner and the thrown error are passed through
                // unchanged, and the handler's result is returned.
                return BleDeviceScanner.onDfuScanError(
                    receiver as BleDeviceScanner.Callback,
                    extra as BleDeviceScanner,
                    v1 as Throwable,
                )
            }

            else /* 3 */ -> {
                // Any kind other than 0, 1 and 2 reaches this branch, so an unexpected kind is
                // treated as a settings navigation.
                val thisViewModel = receiver as SettingsHomeViewModel
                val controller = extra as NavHostController
                (v1 as SettingsDestination).apply {
                    // The view model is told about the destination before the controller
                    // navigates, and the controller uses the destination's key as its route.
                    thisViewModel.navigateTo(this)
                    controller.navigateToRoute(key)
                }
                Unit
            }
        }
    }
}

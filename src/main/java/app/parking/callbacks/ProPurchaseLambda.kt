/*
 * Runs one of four callbacks chosen by kind, with target and context cast to what each one needs.
 * Kind 0 stores a list of license plates through LicensePlateDao_Impl on a SQLiteConnection. Kind
 * 1 handles the integer result of a Pro purchase started from the expired popup, logging it and
 * reacting to it. Kind 2 fills a lazy list with device rows or an empty-list placeholder, and any
 * other kind updates the city fields of the payment form.
 */
package app.parking.callbacks

import android.app.Activity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.sqlite.SQLiteConnection
import app.cache.lambdas.ConsentLambda
import app.features.shared.PaymentMethod4411ViewModel
import app.talrilio.LazyItemContent
import app.parse.SubscriptionValidator
import app.popup.PopupDialog as ProExpiredPopup
import features.bledevices.composables.IndexedItemContentType
import features.bledevices.composables.IndexedItemKey
import features.bledevices.composables.MacAddressSelector as ItemKeySelector
import features.bledevices.composables.ManageDevicesContentSingletons
import logging2.AppLogger
import calnolor.CALNOLORState as CalnolorState
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import purchase.ActivityRunnable
import text.Analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation4.asRouteContent

// [kind] selects which of the callbacks sharing this class is run.
class ProPurchaseLambda(val kind: Int, val target: Any, val context: Any) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> LicensePlateDao_Impl.storeLicensePlates(target as String, context as List<Parking4411LicensePlateDto>, p1 as SQLiteConnection)
        1 -> {
            val result = p1 as Int
            val fragment = target as ProExpiredPopup
            // Result 0 is treated as success, 1 and 9 share one branch, and every other code falls
            // to the last branch.
            when (result) {
                0 -> {
                    // On success the purchase is recorded in analytics with the source
                    // expiredPopup and then logged, and the popup's onActivated callback runs
                    // last, after all the logging.
                    Analytics.logEvent(fragment.context, "pro_purchase_complete", StringParam("source", "expiredPopup"))
                    AppLogger.getDefaultLogger()?.info("[Pro Subscription] Activate successful")
                    // An IllegalStateException from Crashlytics is passed to AppLogger instead of
                    // escaping, so a logging failure does not stop onActivated from running.
                    try {
                        FirebaseCrashlytics.getInstance().log("[Pro Subscription] Activate successful")
                    } catch (ex: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }
                    fragment.onActivated.invoke()
                }
                1, 9 -> {
                    val activity = context as Activity
                    if (result == 7) {
                        AppLogger.getDefaultLogger()?.info("[Pro Subscription] IAP already owned, trying to synchronize with backend")
                        try {
                            FirebaseCrashlytics.getInstance().log("[Pro Subscription] IAP already owned, trying to synchronize with backend")
                        } catch (ex: IllegalStateException) {
                            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                        }
                        val onDismiss = ConsentLambda(3, fragment, activity)
                        val task = SubscriptionValidator(activity, onDismiss)
                        app.coroutines.CoroutineLauncher.launch(Dispatchers.IO) { task.validate() }
                    } else {
                        AppLogger.getDefaultLogger()?.info("[Pro Subscription] Purchase was not successful!")
                        try {
                            FirebaseCrashlytics.getInstance().log("[Pro Subscription] Purchase was not successful!")
                        } catch (ex: IllegalStateException) {
                            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                        }
                    }
                }
                else -> {
                    // Besides logging the failure, this branch hands an ActivityRunnable to
                    // runOnUiThread, so that runnable executes on the UI thread whichever thread
                    // delivers the result.
                    val activity = context as Activity
                    AppLogger.getDefaultLogger()?.info("[Pro Subscription] Purchase was not successful!")
                    try {
                        FirebaseCrashlytics.getInstance().log("[Pro Subscription] Purchase was not successful!")
                    } catch (ex: IllegalStateException) {
                        AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                    }
                    activity.runOnUiThread(ActivityRunnable(activity, 1))
                }
            }
            Unit
        }
        2 -> {
            val lazyList = p1 as LazyListScope
            val devicesState = target as State<List<*>>
            // An empty device list gets a single placeholder item instead of zero rows.
            if (devicesState.value.isEmpty()) {
                lazyList.item(content = ManageDevicesContentSingletons.emptyListContent)
            } else {
                val devices = devicesState.value
                val keySelector = ItemKeySelector()
                // One item is created per device. IndexedItemKey and IndexedItemContentType
                // receive the same list, so their keys and content types line up with the indexes
                // given to the content lambda.
                lazyList.items(
                    devices.size,
                    IndexedItemKey(keySelector, devices),
                    IndexedItemContentType(devices),
                    composableLambdaInstance(-1091073711, true, LazyItemContent(devices, context as Function2<*, *, *>, devicesState, 1)).asRouteContent<@Composable LazyItemScope.(Int) -> Unit>()
                )
            }
            Unit
        }
        else -> {
            // As with the last name and zip code, the new city is checked for digits, which sets
            // placeError, and for length, which sets placeShowCheck, and both go into a copy of
            // the current form state.
            val updatedCity = p1 as String
            val stateValue = (context as State<CalnolorState>).value
            with(target as PaymentMethod4411ViewModel) {
                val cityLong = PaymentMethod4411ViewModel.hasLongCity(updatedCity)
                updateFormState(formState = stateValue.copy(
                    place = updatedCity,
                    placeError = PaymentMethod4411ViewModel.hasDigitInCity(updatedCity),
                    placeShowCheck = cityLong
                ))
            }
            Unit
        }
    }
}

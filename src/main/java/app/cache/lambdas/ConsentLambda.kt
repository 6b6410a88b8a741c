/*
 * Dispatches on kind between a notification delete, a license plate bulk insert, a code input
 * handler, a purchase result handler and a sound pack callback. The captured first and second
 * values and the call argument are cast to whatever the chosen branch expects.
 */
package app.cache.lambdas

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import app.popup.PopupDialog as ExpiredPopup
import app.pro.ProPurchaseFailedDialog
import crashlytics.CrashlyticsLogger
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import logging2.AppLogger
import text.Analytics

class ConsentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> CustomerNotificationsDao_Impl.deleteNotification(
            first as CustomerNotificationsDao_Impl, second as Parking4411CustomerNotifications, arg as SQLiteConnection
        )
        // The list's element type is unchecked at runtime, so wrong elements fail only when the
        // DAO reads them.
        1 -> LicensePlateDao_Impl.insertAll(first as LicensePlateDao_Impl, second as List<Parking4411LicensePlateDto>, arg as SQLiteConnection)
        2 -> {
            val text = arg as String
            (first as MutableState<String>).value = text
            (second as MutableState<Boolean>).value = text.length == 6
            Unit
        }
        3 -> {
            // arg is the purchase outcome. True logs success to analytics, the default logger and
            // Crashlytics, then calls onSuccess on the dialog. False shows the failure dialog.
            if (arg as Boolean) {
                val dialog = first as ExpiredPopup
                Analytics.logEvent(dialog.getContext(), "pro_purchase_complete", StringParam("source", "expiredPopup"))
                AppLogger.getDefaultLogger()?.info("[Pro Subscription] Activate successful")
                try {
                    CrashlyticsLogger.getInstance().log("[Pro Subscription] Activate successful")
                } catch (ex: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ex)
                }
                dialog.onSuccess()
            } else {
                (second as Activity).runOnUiThread {
                    ProPurchaseFailedDialog.showPurchaseFailedDialog(second as Activity)
                }
            }
            Unit
        }
        else -> {
            // arg must be a Boolean or this cast throws; the callback is then given the captured
            // sound pack.
            arg as Boolean
            (first as (SoundPacks) -> Unit)(second as SoundPacks)
            Unit
        }
    }
}

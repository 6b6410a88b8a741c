/*
 * Chosen by kind, it inserts notifications or deletes a license plate through the DAO
 * implementations, with the connection as the argument. It can also mirror a privacy toggle into
 * Compose state and app preferences, or pass an app launch state to the parking service.
 */
package app.cache.lambdas

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import app.core.AppPrefs
import kotlin.jvm.internal.m0_2
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications
import nl.talririx.services.parking.Parking4411Service
import settings.advanced.PrivacyViewModel

class StateLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> CustomerNotificationsDao_Impl.insertNotificationList(
            first as CustomerNotificationsDao_Impl,
            second as List<Parking4411CustomerNotifications>,
            arg as SQLiteConnection
        )

        1 -> LicensePlateDao_Impl.delete(
            first as LicensePlateDao_Impl,
            second as Parking4411LicensePlateDto,
            arg as SQLiteConnection
        )

        2 -> {
            // arg is the new toggle value, second is its Compose state, and first is the view
            // model whose application keys the fcdEnabled preference.
            val enabled = arg as Boolean
            (second as MutableState<Boolean>).value = enabled
            AppPrefs.fcdEnabled[(first as PrivacyViewModel).application] = enabled
            Unit
        }

        else -> Parking4411Service.handleAppLaunch(
            first as m0_2,
            second as Parking4411Service,
            arg as AppLaunchState
        )
    }
}

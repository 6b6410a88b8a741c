/*
 * Selects one of eight actions by id and applies it to target after casting it to the expected
 * type. A wrong type throws ClassCastException, and branches done only for their side effects
 * return Unit.
 */
package app.dispatch

import android.app.AlarmManager
import android.content.Context
import androidx.car.app.CarContext
import app.dialogs5.ConfirmationDialogViewModel
import app.datasource.SourceProvider
import app.notification.PreferenceKeys
import app.notification3.AppNotificationService
import app.report.ReportsManager
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.parking.data.database.ParkingDatabase_Impl
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl
import settings.advanced.ExtraSettingsViewModel
import settings.general.SettingsParkingViewModel
import settings.warnings.WarningsSettingsViewModel

class MixedTaskC(val target: Any, val id: Int) : Function0<Any?> {

    /**
     * Ids outside 0 to 6 fetch the source through a Hilt entry point on the service's context.
     */
    override fun invoke(): Any? = when (id) {

        0 -> (target as EarlyWarningReport).notificationIcon

        1 -> {
            (target as ConfirmationDialogViewModel).hideDialog()
            Unit
        }

        2 -> {
            // Clears the flag first so that the following updateUIState reflects it.
            PreferenceKeys.extraLockedMobilidata.putBoolean2((target as ExtraSettingsViewModel).application, false)
            target.updateUIState()
            Unit
        }

        // Looks up the reports manager through the car context.
        3 -> ReportsManager.getInstance((target as CarContext)) as ReportsManager

        // The cast fails if the returned service is not an AlarmManager.
        4 -> (target as SettingsParkingViewModel).application.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Creates a fresh DAO over the parking database on every call.
        5 -> CustomerNotificationsDao_Impl(target as ParkingDatabase_Impl)

        6 -> {
            (target as WarningsSettingsViewModel).refreshUiState()
            Unit
        }

        else -> (dagger.hilt.android.EntryPointAccessors.fromApplication((target as AppNotificationService).context, SourceProvider::class.java) as SourceProvider).getSource()
    }
}

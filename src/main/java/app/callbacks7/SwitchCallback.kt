/*
 * Bundles four actions behind one single-argument function, with the branch picked by the kind
 * given at construction. Kind 0 inserts parking locations over a database connection. Kinds 1 and
 * 2 update views from a picked export file type or a picked date, using the captured Context to
 * look up text. Every other kind passes a switch state on to a toggle function for the screen in a
 * warnings UI state.
 */
package app.callbacks7

import android.content.Context
import androidx.sqlite.SQLiteConnection
import app.binding.SearchLayoutBinding
import app.binding.TalveRaExportBinding
import app.dallario.TalveRaExportFragment
import app.util.formatDate
import app.util.getStringRes
import nl.talririx.R
import nl.talririx.models.enums.ExportFileType
import nl.talririx.models.enums.SignalScreens
import nl.talririx.models.enums.getFileTypeText
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import settings.warnings.WarningsSettingsViewModel
import java.util.Date

/** Runs one of several callbacks, chosen by [kind], with the two captured values. */
class SwitchCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // The DAO instance and the list go to a static helper, and its result is returned.
                ParkingLocationDao_Impl.insertLocations(
                    first as ParkingLocationDao_Impl, second as List<*>, p1 as SQLiteConnection
                )
            }
            1 -> {
                val type = p1 as ExportFileType
                // The binding is cast to a nullable type. When it is null, the safe calls skip the
                // subtitle update and the branch still returns Unit.
                val binding = (first as TalveRaExportFragment).binding as TalveRaExportBinding?
                binding?.fileTypeSetting?.setSubtitle(type.getFileTypeText(second as Context))
                Unit
            }
            2 -> {
                val date = p1 as Date
                val binding = first as SearchLayoutBinding
                val startCalendar = binding.startDateLayout.calendarView
                val context = second as Context
                // Both the start and end labels are built from the same picked date, through the
                // same formatDate call with the "today" string and mode 1.
                val startText = formatDate(null, getStringRes(R.string.today, context), 1, date)
                startCalendar.binding.dateText.text = startText
                val endCalendar = binding.endDateLayout.calendarView
                val endText = formatDate(null, getStringRes(R.string.today, context), 1, date)
                endCalendar.binding.dateText.text = endText
                Unit
            }
            else -> {
                // Any kind from 3 up behaves like kind 3 of DispatchCallback: the toggle gets the
                // state's screen and the new switch value.
                val enabled = p1 as Boolean
                val screen = (second as WarningsSettingsViewModel.TrajectoryWarningUIState).screen
                (first as (SignalScreens, Boolean) -> Unit).invoke(screen, enabled)
                Unit
            }
        }
}

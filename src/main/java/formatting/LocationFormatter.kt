package formatting

import android.content.Context
import android.location.Location
import app.parking3.ParkingLogUtils

/** Locations as text for log lines, honouring the privacy-logging setting ("[null,null]" while it is on). */
object LocationFormatter {
    @JvmStatic
    fun format(context: Context, location: Location?): String = ParkingLogUtils.locationToLogString(context, location)
}

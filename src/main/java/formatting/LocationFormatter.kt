package formatting

import android.location.Location
import java.util.Locale

/** Locations as text for log lines: "lat,lng" with six decimals, or "unknown". */
object LocationFormatter {
    @JvmStatic
    fun format(location: Location?): String =
        if (location == null) "unknown" else String.format(Locale.US, "%.6f,%.6f", location.latitude, location.longitude)
}

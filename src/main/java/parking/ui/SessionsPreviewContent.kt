/*
 * Renders DetailsContent with a successful result holding four hard-coded parking sessions. This
 * lets the session list display without a data source. The sessions fall on two calendar days, and
 * the last one ends on the following day, so both same-day and overnight entries appear.
 */
package parking.ui

import androidx.compose.runtime.Composable
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails
import java.text.SimpleDateFormat
import java.util.Locale

object SessionsPreviewContent {
    @Composable
    operator fun invoke() {
        // The pattern has no zone field. Every time string is parsed in the device's default time
        // zone.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        // parse(String) stops after the seconds and ignores trailing text such as +02:00, so that
        // offset has no effect on the parsed time. Session 4 runs from 13 July 10:20:30 to 14 July
        // 09:28:30, which spans midnight.
        DetailsContent(null, result = Result.success(listOf(
            Parking4411Session("parking", 1, "12345", format.parse("2024-07-14T10:04:30")!!, format.parse("2024-07-14T12:08:25"), "stopped", 2094, 2094,0, Parking4411SessionDetails(1,"",null,"XX-000-X",null,null,"Den Bosch - Handelskade",0,false,false, "73027",null)),
            Parking4411Session("parking", 2, "12345", format.parse("2024-07-13T10:04:30+02:00")!!, format.parse("2024-07-13T10:08:30+02:00"), "stopped", 1394, 1394,0, Parking4411SessionDetails(2,"",null,"13-37-GG",null,null,"Den Bosch",0,false,false, "73027",null)),
            Parking4411Session("parking", 3, "12345", format.parse("2024-07-13T10:20:30+02:00")!!, format.parse("2024-07-13T10:28:30+02:00"), "stopped", 794, 794,0, Parking4411SessionDetails(3,"",null,"13-37-GG",null,null,"Den Bosch",0,false,false, "73027",null)),
            Parking4411Session("parking", 4, "12345", format.parse("2024-07-13T10:20:30+02:00")!!, format.parse("2024-07-14T09:28:30+02:00"), "stopped", 794, 794,0, Parking4411SessionDetails(3,"",null,"13-37-GG",null,null,"Den Bosch",0,false,false, "73027",null)),
        ).toList()))
    }
}

package reportmenu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.account.AccountManager
import app.location.cache.LocationCache
import app.location.cache.RoadInfo
import app.mapping.CysaVikMapper
import app.report.DisplaySurface
import app.report.ReportsManager
import nl.talririx.fmcore.data.model.reports.IncidentType

/** The report menu: a tapped incident type is reported at the user's current location. */
class ReportMenuViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Sent as the report sheet sends it (ReportBottomSheetActivity.sendReport): at the last cached
     * location with its bearing, the recent path, the current road and speed limit. Without a known
     * location nothing is sent.
     */
    fun report(incidentType: IncidentType) {
        val context = getApplication<Application>()
        val location = LocationCache.lastLocation ?: return
        val reportsManager = ReportsManager.getInstance(context)
        val userData = reportsManager.createUserData(
            location,
            LocationCache.getRecentLocations(),
            AccountManager.getInstance(context).user?.objectId,
        )
        reportsManager.sendReport(
            CysaVikMapper.reportTypeOf(incidentType),
            location, location.bearing, userData, RoadInfo.currentRoad2, RoadInfo.speedLimit, null, null,
            DisplaySurface.DEFAULT,
        )
    }
}

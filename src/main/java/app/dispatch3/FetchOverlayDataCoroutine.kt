/*
 * Refreshes one overlay's reports. It fetches them for the given geohashes into a shared reference
 * holder, passes the holder's value to the overlay, then runs setup and asks for a redraw.
 */
package app.dispatch3

import kotlin.jvm.internal.Ref
import nl.talririx.fmcore.data.enums.MapZoomLevel.Companion.PinType
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport

internal class FetchOverlayDataCoroutine(
    private val overlay: BaseReportMapOverlay<BaseReport>,
    private val output: Ref.ObjectRef<List<BaseReport>>,
    private val geoHashes: ArrayList<GeoHash>,
) {
    suspend operator fun invoke() {
        // When this is false, the holder keeps whatever list it already had, and that list is the
        // one passed on below.
        if (!overlay.isEnabled() || overlay.pinType != PinType.HIDDEN) {
            output.element =
                overlay.fetchReports(geoHashes)
        }
        overlay.onReportsUpdated(output.element)
        overlay.onSetup()
        overlay.requestUpdate()
    }
}

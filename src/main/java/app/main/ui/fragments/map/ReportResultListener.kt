package app.main.ui.fragments.map

import nl.talririx.controllers.fragments.mapbox.MapboxMapFragment
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.Target

/**
 * Told the height of the report details sheet once it is laid out (ItemHeightReporter): the map
 * centres the report in the part of the map the sheet leaves free, as the report details screen
 * keeps its report clear of its panel.
 */
class ReportResultListener(private val fragment: MapboxMapFragment, private val report: BaseReport?) : (Int) -> Unit {
    override fun invoke(sheetHeight: Int) {
        val location = report?.location ?: return
        val controller = fragment.mapController.controller
        controller.animateCamera(Target(location.latitude, location.longitude), zoom = controller.getZoom(), paddingBottom = sheetHeight)
    }
}

/*
 * Pushes prebuilt feature collections into an overlay's pin, report, highway, line and border
 * sources in one synchronous pass. All collections must be built by the caller beforehand.
 */
package app.dispatch3

import nl.talririx.fmcore.data.model.reports.BaseReport
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

internal class UpdateReportsCoroutine(
    private val overlay: BaseReportMapOverlay<BaseReport>,
    private val pinFc: FeatureCollection,
    private val fc: FeatureCollection,
    private val lineFc: FeatureCollection,
    private val borderFeatureCollection: FeatureCollection,
) {
    /**
     * Every source is replaced wholesale, not merged.
     */
    operator fun invoke() {
        overlay.setPins(pinFc)
        overlay.setReports(fc)
        val source = overlay.highwaySource
        // The highway and line sources are both given lineFc; the fc collection goes only to the
        // reports source.
        source.setGeoJson(lineFc)
        val lineSource = overlay.lineSource
        lineSource.setGeoJson(lineFc)
        val borderSource = overlay.borderSource
        borderSource.setGeoJson(borderFeatureCollection)
    }
}

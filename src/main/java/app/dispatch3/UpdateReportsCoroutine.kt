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
     * Every source is replaced wholesale, not merged. Each cast throws if the source is not a
     * GeoJsonSource.
     */
    operator fun invoke() {
        overlay.setPins(pinFc)
        overlay.setReports(fc)
        val source = overlay.getHighwaySource().value as GeoJsonSource
        source.setGeoJson(lineFc)
        val lineSource = overlay.getLineSource().value as GeoJsonSource
        lineSource.setGeoJson(lineFc)
        val borderSource = overlay.getBorderSource().value as GeoJsonSource
        borderSource.setGeoJson(borderFeatureCollection)
    }
}

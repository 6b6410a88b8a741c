/*
 * Polyline map object that narrows the payload to a report payload and exposes its points, color,
 * opacity and width directly.
 */
package nl.talririx.fmcore.models.data.map.objects

import nl.talririx.fmcore.models.data.map.payload.FMMapPolylineReportPayload

class FMMapPolyline(override val payload: FMMapPolylineReportPayload) : FMMapObject(payload) {
    val locations = payload.locations
    val color = payload.color
    val opacity = payload.opacity
    val width = payload.width
}

/*
 * Renders a road-works pin bitmap for one incident and registers it as a style image on the
 * overlay's map, keyed by incident type name plus incident id. The bitmap is built in the caller's
 * coroutine context, and only addImage runs on the main thread; if no loaded style is available,
 * nothing is added.
 */
package app.dispatch3

import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.core.PinIconRenderer
import coroutines.launchOn
import kotlinx.coroutines.Dispatchers
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.Incident

internal class ReportDetailsPinJob(
    private val overlay: RoadworksLayer,
    private val incident: Incident,
    private val pinText: String
) {
    suspend fun run() {
        val pinColor = ContextCompat.getColor(overlay.context, incident.reportColor)
        val idPinText = StringBuilder(incident.incidentType.name)
            .append(pinText)
            .toString()
        // Any update count above zero, such as 1, marks the pin as updated, while 0 does not.
        val hasUpdate = incident.updateCount > 0

        val bitmap = PinIconRenderer.generatePin(
            overlay.context,
            R.drawable.ic_road_works_pin,
            pinColor,
            idPinText,
            pinText,
            hasUpdate
        )

        val drawable = BitmapDrawable(
            overlay.context.resources,
            bitmap
        )

        launchOn(Dispatchers.Main) {
            overlay.getLoadedStyle()?.addImage(
                incident.incidentType.name + incident.id,
                drawable
            )
        }
    }
}

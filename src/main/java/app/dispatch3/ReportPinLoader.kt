/*
 * Renders an incident's pin icon with its label and registers it as an image on the owning
 * overlay's map style. The bitmap is generated in the calling coroutine. Adding it to the style is
 * then posted to the main thread, where it is skipped if the owner reports no loaded style.
 */
package app.dispatch3

import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.core.PinIconRenderer
import app.location.cache.RoadWarningState
import app.util.StyleImageUtils
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.reports.Incident

class ReportPinLoader(
    private val owner: IncidentOverlay,
    private val incident: Incident,
    private val label: String
) {

    suspend fun reportDetailsPin() {
        val bitmap = PinIconRenderer.generatePin(
            context = owner.context,
            iconRes = incident.pinIcon,
            background = ContextCompat.getColor(
                owner.context,
                incident.pinContainerColor
            ),
            taskKey = "${incident.incidentType.name}$label",
            details = label,
            enableDarkMode = true
        )

        val drawable = BitmapDrawable(owner.context.resources, bitmap)
        // The image id is the same string as taskKey, the incident type name followed directly by
        // the label. reportDetailsPin returns without waiting for this step.
        CoroutineLauncher.launch(Dispatchers.Main) {
            owner.getLoadedStyle()?.let { style ->
                val id = "${incident.incidentType.name}$label"
                StyleImageUtils.addBitmapImageWithMask(
                    style,
                    id,
                    drawable,
                    !RoadWarningState.hmpAlerting
                )
            }
        }
    }
}

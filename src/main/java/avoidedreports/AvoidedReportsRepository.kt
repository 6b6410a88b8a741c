package avoidedreports

import android.content.Context
import nl.talririx.models.data.avoidance.AvoidedReportsList

/**
 * Activation of the pro periods earned by avoided reports (SocratesProActivatedFullscreenActivity).
 * The tree holds no rewards endpoint to send the list to, and an answer would grant pro, so the
 * list is never activated here: the callback gets no valid-until date and no response code, which
 * the screen treats as a failed request (its retry dialog).
 */
object AvoidedReportsRepository {
    @JvmStatic
    fun fetch(context: Context, avoidedReports: AvoidedReportsList, callback: (String?, Int?) -> Unit) {
        callback(null, null)
    }
}

package app.main.ui.fragments.speechreport

import nl.talririx.controllers.fragments.speechreport.SpeechReportConfirmDialogFragment
import nl.talririx.fmcore.models.data.location.RoadInfoResult

/** The road at the spoken report's location: it becomes the report's road when the look-up found one. */
class RoadLookupCallback(private val fragment: SpeechReportConfirmDialogFragment) : (RoadInfoResult) -> Unit {
    override fun invoke(result: RoadInfoResult) {
        result.road?.let { fragment.roadName = it }
    }
}

package shared.core.controllers.speech.report

import app.location.cache.LocationCache
import app.main.speech.report.bundle.data.ReportBundle
import app.main.speech.report.bundle.types.SpeechReportType
import nl.talririx.R
import nl.talririx.controllers.fragments.speechreport.SpeechReportConfirmDialogFragment
import nl.talririx.controllers.fragments.speechreport.SpeechReportMainDialogFragment
import nl.talririx.fmcore.models.enums.ReportType

/**
 * The words a speech report run heard: when they name a report type (its name as the report
 * screens show it), the report goes to the confirm step (SpeechReportConfirmDialogFragment), with
 * the other direction when the words say so and a speed when they hold a number; otherwise the
 * words stay on the screen and the driver can speak again.
 */
class SpeechCallback(private val fragment: SpeechReportMainDialogFragment) {

    fun onResult(text: String) {
        val context = fragment.context ?: return
        val type = ReportType.values().firstOrNull {
            it.typeId >= 0 && text.contains(context.getString(it.stringRes), ignoreCase = true)
        }
        if (type == null) {
            fragment.showText(text)
            return
        }
        val direction = if (text.contains(context.getString(R.string.speech_report_in_the_other_direction), ignoreCase = true)) 1 else 0
        val speed = Regex("\\d+").find(text)?.value?.toIntOrNull()
        val bundle = ReportBundle(SpeechReportType(type.typeId), speed, direction)
        SpeechReportConfirmDialogFragment(bundle, LocationCache.lastLocation)
            .show(fragment.parentFragmentManager, "SpeechReportConfirmDialogFragment")
        fragment.dismiss()
    }
}

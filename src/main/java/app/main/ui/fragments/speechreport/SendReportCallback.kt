package app.main.ui.fragments.speechreport

import nl.talririx.controllers.fragments.speechreport.SpeechReportConfirmDialogFragment

/** What the confirm step hands to the report it sends: the screen with its gathered values and the driven path ([longitude, latitude] pairs). */
class SendReportCallback(
    @JvmField val fragment: SpeechReportConfirmDialogFragment,
    @JvmField val coordinates: List<List<Float>>,
)

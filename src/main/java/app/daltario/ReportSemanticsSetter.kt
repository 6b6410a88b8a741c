/*
 * Fills in the semantics of one report path: a content description made of the report id followed
 * by " gps path", and the path colour under the colorValue key. For example, an id of R7 gives "R7
 * gps path".
 */
package app.daltario

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.semantics.colorValue
import nl.talririx.fmcore.service.lookahead.model.EventAhead

class ReportSemanticsSetter(
    private val report: EventAhead.Report,
    private val color: Color
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = report.report.id + " gps path"

        receiver[colorValue] = color
    }
}

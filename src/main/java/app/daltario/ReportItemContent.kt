/*
 * Shows the label of one ahead event at zIndex 0. invoke is an extension on
 * AnimatedVisibilityScope, so it can only be called inside animated visibility content.
 */
package app.daltario

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import nl.talririx.fmcore.service.lookahead.model.EventAhead

class ReportItemContent(
    private val ahead: EventAhead
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        DaltaRioReportAheadItemLabel(
            modifier = Modifier.zIndex(0f),
            ahead = ahead
        )
    }
}

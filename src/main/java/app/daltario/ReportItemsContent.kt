/*
 * Draws one path for each report in the list it is given, coloured from the report's colour
 * resource. Each path has rounded top corners, a square bottom and bottom padding. Each path also
 * carries semantics that give its description and colour.
 */
package app.daltario

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import ma.z0
import nl.talririx.fmcore.service.lookahead.model.EventAhead

class ReportItemsContent(
    private val items: List<EventAhead>,
    private val scope: BoxWithConstraintsScope,
    private val padding: Float
) {

    @Composable
    operator fun invoke() {
        // Only EventAhead.Report entries are drawn. Any other kind of item in the list returned by
        // z0 produces nothing.
        items.z0().forEach { item ->
            if (item is EventAhead.Report) {
                val reportColor = colorResource(item.report.reportColor)

                // The setter is keyed on both the item and its resolved colour, so a new one is
                // created only when either of them changes.
                val semanticsSetter = remember(item, reportColor) { ReportSemanticsSetter(item, reportColor) }

                val modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false, properties = semanticsSetter)

                DaltaRioReportPath(
                    scope = scope,
                    modifier = modifier,
                    metadata = item.metadata,
                    color = reportColor,
                    shape = RoundedCornerShape(
                        AppTheme.shapes.background.cornerRadius,
                        AppTheme.shapes.background.cornerRadius,
                        0.dp,
                        0.dp,
                    ),
                    padding = PaddingValues(0.dp, 0.dp, 0.dp, padding.dp)
                )
            }
        }
    }
}

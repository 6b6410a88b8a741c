/*
 * Draws the report filter sheet as animated-visibility content and hands it a click callback kept
 * in the composer's remembered slots. Each call checks scope, sheetState, visibleState, tabState
 * and country against the previous composition. It builds a fresh RoadFilterCallback only when one
 * of them changed or no value was stored yet. roads is passed straight to the sheet and never
 * causes the callback to be rebuilt.
 */
package app.reports.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmx.models.data.country.Country
import nl.talririx.fmx.models.data.report.Road
import reportfilter.showFilterSheet
import app.dispatch2.ReportsListViewModel

@OptIn(ExperimentalMaterial3Api::class)
class ReportListAnimatedContent(
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val visibleState: MutableState<Boolean>,
    val tabState: ReportsListViewModel,
    val country: Country,
    val roads: List<Road>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(anim: AnimatedVisibilityScope, comp: Composer, changed: Int) {
        // Trace markers are written only while a trace is being recorded, and the end marker at
        // the bottom must pair with this start.
        if (isTraceInProgress()) {
            traceEventStart(
                313312323,
                changed,
                -1,
                "nl.talririx.fmx.activities.reportslist.composables.ReportListContent.<anonymous> (ReportListContent.kt:145)"
            )
        }
        val modifier = Modifier.fillMaxHeight()

        // The replace group scopes the changed checks and rememberedValue to this spot, so they
        // read the values stored here on the last composition.
        comp.startReplaceGroup(-895409187)
        val scopeChanged = comp.changedInstance(scope)
        val sheetStateChanged = comp.changed(sheetState)
        val visibleStateChanged = comp.changed(visibleState)
        val tabStateChanged = comp.changedInstance(tabState)
        val countryChanged = comp.changed(country)
        val shouldRemember = scopeChanged or sheetStateChanged or visibleStateChanged or tabStateChanged or countryChanged
        var saved = comp.rememberedValue()
        // Composer.Empty marks a slot that was never written, so the first composition creates the
        // callback even though no input counts as changed.
        if (shouldRemember || saved === Composer.Empty) {
            saved = RoadFilterCallback(
                tabState, country, scope, sheetState, visibleState
            )
            comp.updateRememberedValue(saved)
        }
        // The stored value is used as the sheet's one-argument onClick.
        val onClick = saved as (Any?) -> Unit
        comp.endReplaceGroup()

        // Only onClick is cached; tabState, sheetState, roads and country go to the sheet directly
        // on every invocation.
        showFilterSheet(

            modifier = modifier,
            onClick = onClick,
            tabState = tabState,
            sheetState = sheetState,
            roads = roads,
            country = country,
            composer = comp,
            changed = 0x00000006
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

/*
 * Works as a function object with two modes fixed by its secondary constructors, which also fix
 * what source and extra hold so the casts in invoke match. In mode 0 it fills a lazy list with
 * report rows. Reports whose road type is known are sorted by road name and placed first. The rest
 * are sorted by date and placed after them. The other mode animates a pager back to page 0 and
 * then passes a Boolean on to the wrapped callback.
 */
package app.reports.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import app.core.RoadNameParser
import draneza.animateToPage
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.data.model.reports.BaseReport

internal class ReportListItemsBuilder(private val kind: Int, private val content: (Any?) -> Any?, private val source: Any?, private val extra: Any?) : (Any?) -> Any? {

    /**
     * Kind 0 takes the report list and a Context. The next constructor takes kind 1 with a scope
     * and a pager state.
     */
    constructor(source: List<*>, extra: Context, content: (Any?) -> Any?) : this(0, content, source, extra)
    constructor(content: (Any?) -> Any?, source: CoroutineScope, extra: PagerState) : this(1, content, source, extra)
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val reports = source as List<*>
                val context = extra as Context
                val callback = content as (BaseReport) -> Unit
                p1 as LazyListScope
                // partition keeps the input order inside each group, and every report lands in
                // exactly one group.
                val (namedReports, unnamedReports) = reports.partition { RoadNameParser.isKnownRoadType((it as BaseReport).road) }
                val sorted = namedReports.sortedWith(
                    RoadNameComparator<Any?>()
                )
                // Each row receives its neighbours, with null before the first and after the last.
                // With three reports, the middle row gets both neighbours.
                for (index in sorted.indices) {
                    val prev = sorted.getOrNull(index - 1) as BaseReport?
                    val curr = sorted[index] as BaseReport
                    val next = sorted.getOrNull(index + 1) as BaseReport?

                    p1.item { ReportListItem(curr, prev, next, context, callback)(this) }
                }

                // The second group is listed after the first. Its neighbours come only from the
                // same group, so the first undated-group row gets a null prev even when the named
                // group is not empty.
                val sorted1 = unnamedReports.sortedWith(
                    ReportDateComparator<Any?>()
                )
                for (index in sorted1.indices) {
                    val prev = sorted1.getOrNull(index - 1) as BaseReport?
                    val curr = sorted1[index] as BaseReport
                    val next = sorted1.getOrNull(index + 1) as BaseReport?

                    p1.item { ReportListItem2(curr, prev, next, context, callback) }
                }
            }
            else -> {
                val isOpen = p1 as Boolean
                // The page animation is started before the callback runs.
                animateToPage(source as CoroutineScope, extra as PagerState, 0)
                content(isOpen)
            }
        }
        return Unit
    }
}

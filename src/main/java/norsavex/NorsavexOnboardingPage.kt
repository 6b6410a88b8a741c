/*
 * Supplies pager page content as a plain Function4 of pager scope, page number, Composer and
 * changed flags, the shape a composable page lambda takes. invoke wraps its work in start and end
 * trace events that run only while tracing is active. Between them it emits exactly one replace
 * group chosen by page number. The second page receives the constructor's pageIndex and
 * onDoneClicked instead of the page argument.
 */
package norsavex

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Content of the onboarding pager: page 0 and page 1 have content, other pages stay empty.
 */
class NorsavexOnboardingPage(
    private val pageIndex: Int,
    private val onDoneClicked: () -> Unit,
) : Function4<PagerScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        // The start call is guarded by the same check as traceEventEnd below, so a started event
        // is always closed.
        if (isTraceInProgress()) {
            traceEventStart(
                225526722,
                changed,
                -1,
                "com.example.app.features.common4411.norsavex.composables.NorsavexOnboardingScreen.<anonymous>.<anonymous>.<anonymous> (NorsavexOnboardingScreen.kt:71)",
            )
        }
        when (page) {
            0 -> {
                // Each branch opens its own keyed replace group, so switching between pages swaps
                // the emitted content instead of reusing one page's slots for another.
                composer.startReplaceGroup(-952444639)
                onboardingFirstPage(0, composer, null)
                composer.endReplaceGroup()
            }

            1 -> {
                composer.startReplaceGroup(-952442881)
                // Passes the pageIndex captured at construction, not the page number this call
                // received.
                onboardingSecondPage(pageIndex, 0, composer, null, onDoneClicked)
                composer.endReplaceGroup()
            }

            else -> {
                // Even with no content, a group is opened and closed, so every branch leaves the
                // Composer balanced.
                composer.startReplaceGroup(539234521)
                composer.endReplaceGroup()
            }
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}

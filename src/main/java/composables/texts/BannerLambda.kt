/*
 * A two-argument function object whose branch is picked by kind: 0 runs a stored composable body
 * under a Composer, and any other value passes a report and a flag to SignalViewModel.rateReport.
 */
package composables.texts

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel

class BannerLambda(
    val target: Any?,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // Nothing changed and the composer may skip: keep the previous content
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                (target as ComposableLambda?)?.invoke(composer, 0)
            }
            Unit
        }

        else -> {
            p1 as BaseReport
            p2 as Boolean
            (target as SignalViewModel).rateReport(p1, p2)
            Unit
        }
    }
}

/*
 * Returned from a disposable effect, this undoes that effect: it clears the activity's selected
 * pro type and the shared holder, then cancels the collecting job.
 */
package app.pro.pricing2

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType

class PricingEffectHandle(
    private val activity: ProPricingActivity,
    private val holder: Ref.ObjectRef<ProType>,
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        activity.selectedProType = null
        holder.element = null
        job.cancel()
    }
}

/*
 * Acts as the body of a disposable effect. Each call builds a collector over the state, activity
 * and holder and launches its collection on the main dispatcher. It returns a handle that holds
 * the same activity and holder plus the launched job, so disposing the effect resets them and
 * stops the collection.
 */
package app.pro.pricing2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.coroutines.CoroutineLauncher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmx.activities.pro.PricingStateCollector
import nl.talririx.fmx.activities.pro.ProPricingActivity
import nl.talririx.fmx.activities.pro.ProType

class ProPricingEffect(
    private val state: MutableState<ProType>,
    private val activity: ProPricingActivity,
    private val holder: Ref.ObjectRef<ProType>
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val collector = PricingStateCollector(state, activity, holder)
        // The launched job is kept so that the handle can cancel it when the effect leaves
        // composition.
        val disposable = CoroutineLauncher.launchOnMain(Dispatchers.Main) { collector.collectState() }
        return PricingEffectHandle(activity, holder, disposable)
    }
}

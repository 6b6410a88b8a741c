/*
 * Copies each new value of a Compose ProType state into the activity's selectedProType and a
 * shared Ref holder; collectState suspends until its coroutine is cancelled.
 */
package nl.talririx.fmx.activities.pro

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

class PricingStateCollector(
        private val state: MutableState<ProType>,
        private val activity: ProPricingActivity,
        private val selectedType: Ref.ObjectRef<ProType>){
    suspend fun collectState() {
        snapshotFlow { state.value }.collect {
            activity.selectedProType = it
            selectedType.element = it
        }
    }
}

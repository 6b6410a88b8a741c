package app.reports.ui

import androidx.compose.runtime.MutableState

/**
 * R8-merged callback of the reports list header, told apart by [kind]: 0 closes the country
 * picker popup on a dismiss request ([target] is its open state).
 */
class DeviceItemUpdater(private val target: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = false
        }
    }
}

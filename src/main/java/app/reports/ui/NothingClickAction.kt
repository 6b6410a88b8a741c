package app.reports.ui

import androidx.compose.runtime.MutableState

/**
 * R8-merged click action of the reports list header, told apart by [kind]: 0 opens the country
 * picker popup ([target] is its open state).
 */
class NothingClickAction(private val target: Any, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = true
        }
    }
}

package app.pro.pricing

import androidx.compose.runtime.MutableState

/**
 * R8-merged text callback, told apart by [kind]: 1 writes the typed device name into the edit
 * preview's text state ([target]).
 */
class BooleanTextStateSetter(private val target: Any, private val kind: Int) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String) {
        when (kind) {
            1 -> (target as MutableState<String>).value = value
        }
    }
}

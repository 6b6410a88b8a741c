package lambdas

import androidx.compose.runtime.MutableState
import nl.talririx.fmcore.models.enums.AlertSignalTypes

/**
 * R8-merged switch callback, told apart by [kind]: 3 is the sound signal switch of a warning's
 * settings: on picks the default signal, off the silent one; the choice is kept in [extra] (the
 * selector's state) and handed to [target] (the signal callback, not from the expandable row).
 */
class IndexedLambda(private val kind: Int, private val target: Any, private val extra: Any) : (Boolean) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(checked: Boolean) {
        when (kind) {
            3 -> {
                val signal = if (checked) AlertSignalTypes.DEFAULT else AlertSignalTypes.SILENT
                (extra as MutableState<AlertSignalTypes>).value = signal
                (target as (Boolean, AlertSignalTypes) -> Unit)(false, signal)
            }
        }
    }
}

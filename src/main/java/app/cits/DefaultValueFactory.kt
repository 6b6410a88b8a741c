package app.cits

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.cits.CitsMaxSpeedBus

/**
 * Shared no-argument factory; [id] selects which value is produced.
 */
class DefaultValueFactory(
    val id: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> CitsMaxSpeedBus.getBus()
            // Ids 1 to 4 give Unit; any other id gives a new false state on each call.
            1, 2, 3, 4 -> Unit
            else -> mutableStateOf(false)
        }
    }
}

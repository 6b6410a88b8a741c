/*
 * One no-argument factory whose id picks the value: 0 gives the bus from getBus, 3 a new false
 * mutable state, and 4 throws; every other id gives Unit.
 */
package app.cits

import androidx.compose.runtime.mutableStateOf
import nl.talririx.fmcore.models.eventbuses.cits.getBus

/**
 * Shared no-argument factory; [id] selects which value is produced.
 */
class SpeedAdviceFactory(
    val id: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (id) {
            0 -> getBus()
            1, 2 -> Unit
            3 -> mutableStateOf(false)
            4 -> throw IllegalStateException("No palette provided")
            else -> Unit
        }
    }
}

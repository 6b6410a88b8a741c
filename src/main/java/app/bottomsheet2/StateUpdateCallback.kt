package app.bottomsheet2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.countries.Country2
import calnolor.CALNOLORState as CalnolorState

class StateUpdateCallback(private val stateHolder: MutableState<Any>, private val index: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Index 0 and 1 both store an IntSize. Any other index expects a Country2 value and a
        // CalnolorState holder.
        when (index) {
            0 -> {
                stateHolder.value = value as IntSize
                return Unit
            }
            1 -> {
                stateHolder.value = value as IntSize
                return Unit
            }
            else -> {
                val newCountry = value as Country2
                // Wrong types throw ClassCastException. copy keeps every other CalnolorState field.
                val src = stateHolder.value as CalnolorState
                stateHolder.value = src.copy(country = newCountry)
                return Unit
            }
        }
    }
}

/*
 * Adapts a one-argument function into a LiveData Observer that hands each changed value to that
 * function.
 */
package app.map2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val isEqual: Boolean
        if (other is Observer<*> && other is FunctionAdapter) {
            // Two wrappers are equal when their functions are equal, and hashCode below uses the
            // same function, so equality and hashing agree.
            isEqual = this.function == other.getFunctionDelegate()
        } else {
            isEqual = false
        }

        return isEqual
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}

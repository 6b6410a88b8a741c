package app.main.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that wraps a function to listen for changes in LiveData.
 * It implements the Observer interface and delegates the onChanged event to the provided function.
 */
class LiveDataFunctionObserver(
    private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equal to any observer function adapter that wraps the same function.
     */
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter wrapping the same function counts as equal,
        // so a new wrapper matches one already registered.
        return ((other is Observer<*>) &&
            (other is FunctionAdapter)) &&
            this.function == (other as FunctionAdapter).getFunctionDelegate()
    }

    /**
     * Returns the wrapped function.
     */
    override fun getFunctionDelegate(): Function<*> = this.function

    /**
     * Returns a hash code value for the object.
     */
    override fun hashCode(): Int = this.function.hashCode()

    /**
     * Called when the data changes.
     * It invokes the provided function with the new value.
     */
    override fun onChanged(value: Any?) {
        // A null value is passed on unchanged.
        this.function.invoke(value)
    }
}

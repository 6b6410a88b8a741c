/*
 * Wraps a Kotlin function as a lifecycle Observer that forwards every changed value straight to
 * that function.
 */
package app.talvera.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LambdaObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) = function(t)

    /**
     * Wrappers around the same function compare equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean = (other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate)

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> =
        function
}

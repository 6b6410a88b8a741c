package app.main.ui

import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref.IntRef

/**
 * Copies the current value of [briviNoState] into [result].
 *
 * @param result The variable to store the value in.
 * @param briviNoState The [State] to read from.
 */

class BriviNoCollector(
    val result: IntRef,
    val briviNoState: State<Int>
) {
   /**
    * Overwrites result.element on every call; the shared IntRef carries the value back to the
    * caller.
    */
   fun invoke() {
       val value = briviNoState.value
       result.element = value
   }
}

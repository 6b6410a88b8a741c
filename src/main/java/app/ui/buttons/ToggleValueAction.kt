/*
 * A click action that makes targetText the shared selection and reports the change to an optional
 * listener.
 */
package app.ui.buttons

import androidx.compose.runtime.MutableState
import java.util.Locale

class ToggleValueAction(
    private val targetText: String,
    private val onChanged: Function2<String, Int, Unit>?,
    private val itemIndex: Int,
    private val textState: MutableState<String>
) {
    operator fun invoke() {
        // The test ignores case, so clicking the current value again does nothing. Otherwise the
        // state gets the upper-cased text, while onChanged gets targetText unchanged.
        if (!this.textState.value.uppercase(Locale.ROOT).equals(
                this.targetText.uppercase(
                    Locale.ROOT
                )
            )
        ) {
            textState.value = this.targetText.uppercase(Locale.ROOT)
            if (this.onChanged != null) {
                this.onChanged.invoke(this.targetText, this.itemIndex)
            }
        }
    }
}

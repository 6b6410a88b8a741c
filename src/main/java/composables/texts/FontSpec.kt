/*
 * Describes a font choice either as a custom size tier with a height or as a legacy spec with
 * optional size and text style.
 */
package composables.texts

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class FontSpec {

    data class CustomFont(val size: Size2) : FontSpec() {

        /**
         * Large, Small and Tiny are fixed at 56, 14 and 8 dp. Medium defaults to 28 dp but accepts
         * any height and compares by it.
         */
        sealed class Size2 {
            abstract val height: Dp

            object Large : Size2() {
                override val height: Dp
                    get() = 56.dp
            }

            object Small : Size2() {
                override val height: Dp
                    get() = 14.dp
            }

            data class Medium(override val height: Dp) : Size2() {
                constructor() : this(28.dp)
            }

            object Tiny : Size2() {
                override val height: Dp
                    get() = 8.dp
            }
        }
    }
    /**
     * Both fields default to null, so Legacy() carries neither size nor style.
     */
    data class Legacy(val size: CustomFont.Size2? = null, val text: TextStyle? = null) : FontSpec()
}

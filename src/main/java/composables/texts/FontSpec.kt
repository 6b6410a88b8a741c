package composables.texts

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

sealed class FontSpec {

    sealed class Size {
        abstract val height: Dp

        object Large : Size() {
            override val height: Dp
                get() = 56.dp
        }

        object Small : Size() {
            override val height: Dp
                get() = 14.dp
        }

        /**
         * Only Medium takes a caller-chosen height, and Medium() gives 28.dp. As a data class,
         * Mediums with equal heights compare equal.
         */
        data class Medium(override val height: Dp) : Size() {
            constructor() : this(28.dp)
        }

        object Tiny : Size() {
            override val height: Dp
                get() = 8.dp
        }
    }

    data class CustomFont(val size: Size) : FontSpec()
    data class Legacy(val size: Size? = null, val text: TextStyle? = null) : FontSpec()
}

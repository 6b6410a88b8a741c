package app.compose.bridge

/*
 * Dp's constructor under the JVM name that compiled callers give it (Dp.constructor-impl): Java
 * source cannot write a name with a dash, so its Java callers import this class in place of
 * androidx.compose.ui.unit.Dp. A Dp is its float value.
 */
object Dp {
    @JvmStatic
    fun constructor_impl(value: Float): Float = value
}

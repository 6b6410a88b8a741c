package app.ui.theme

/**
 * Size variants of buttons and labels (the Kotlin form of Size2.java: its Kotlin callers use the
 * variants as objects). toString gives the bare variant name.
 */
sealed class Size2 {
    data object Small : Size2()
    data object Medium : Size2()
    data object Large : Size2()
    data object ExtraLarge : Size2()
}

package composables.texts

/**
 * Which tier label a pro label shows: Loaded the pro-plus label, Empty the pro label and Failed
 * the start label (see LabelForVariant).
 */
sealed class ScreenState {
    object Loaded : ScreenState()
    object Empty : ScreenState()
    object Failed : ScreenState()
}

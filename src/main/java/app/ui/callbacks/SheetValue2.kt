package app.ui.callbacks

/**
 * The two rest positions of the add-payment-method toast's drag: shown in place, or pushed up out
 * of view. [position] is the anchor offset in pixels that SwitchLambdas gives each value.
 */
enum class SheetValue2(val position: Float) {
    Shown(0f),
    Hidden(-1000f),
}

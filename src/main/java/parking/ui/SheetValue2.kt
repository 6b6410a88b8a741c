package parking.ui

/** The value a parking content sheet rests at (the anchor key its sheet state and anchors builders use). */
enum class SheetValue3 {
    Expanded,
}

/** The same sheet value under the name the parking details previews use. */
typealias SheetValue2 = SheetValue3

/** The same sheet value under the name the parking history sheet uses. */
typealias SheetExpansion = SheetValue3

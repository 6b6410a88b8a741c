package parking.ui

/** The value a parking content sheet rests at (the anchor key its sheet state and anchors builders use). */
enum class SheetValue2 {
    Expanded,
}

package app.compose.wrappers3

/** The two subcomposition slots of DimensionSubcomposeLayout: the measured content and the content sized from it. */
enum class DimensionSlot {
    Main,
    Dependent,
}

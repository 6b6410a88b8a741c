package app.talrilio

/**
 * The side of the main button the multi fab lays its items out on.
 */
enum class FabAlignment {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}

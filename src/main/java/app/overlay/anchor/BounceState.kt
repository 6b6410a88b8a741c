package app.overlay.anchor

/**
 * The three positions of a bouncing icon's animation: centred, tilted to the left and to the
 * right.
 */
enum class BounceState {
    CENTER,
    LEFT,
    RIGHT,
}

package rennorel

/** The direction of a fling, from its angle in degrees (0..360, counter-clockwise from the right). */
enum class SwipeDirection {
    up,
    down,
    left,
    right;

    companion object {
        /** Whether the angle lies in [init, end). */
        fun inRange(angle: Double, init: Float, end: Float): Boolean = angle >= init && angle < end
    }
}

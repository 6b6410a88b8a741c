package touch

/** Which way a [support.SwipeDetector] listens: [swipeUp] true for an upward swipe, else downward. */
class TouchConfig(@JvmField val swipeUp: Boolean)

package app.ui2

/** The side of its anchor a route callout stands on; the callout points the other way. */
enum class CalloutSide { Top, Right, Bottom, Left }

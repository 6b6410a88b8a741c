package gestures

/** A touch on a container, handed on with no arguments (DebugActions' last branch runs it). */
fun interface ContainerTouchListener {
    fun invoke()
}

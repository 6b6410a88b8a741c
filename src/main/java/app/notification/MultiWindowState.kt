package app.notification

/**
 * The process-wide multi-window flags the screens share: [checked] turns true once a screen has
 * asked the current activity, [inMultiWindow] holds that first check's result or the state
 * BaseFragment was last told of since.
 */
object MultiWindowState {
    @JvmField var checked: Boolean = false
    @JvmField var inMultiWindow: Boolean = false

    // The names some Kotlin callers read the same two flags under.
    var initialized: Boolean
        get() = checked
        set(value) { checked = value }
    val inMultiWindowMode: Boolean get() = inMultiWindow
    val isMultiWindow: Boolean get() = inMultiWindow
    val multiWindowActive: Boolean get() = inMultiWindow
}

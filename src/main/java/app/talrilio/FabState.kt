package app.talrilio

/**
 * Whether the multi fab shows its items (FabStateOpen) or only its main button (Idle).
 */
sealed class FabState {
    object Idle : FabState()
    object FabStateOpen : FabState()

    /** The other state: open when idle, idle when open. */
    fun toggle(): FabState = if (this == FabStateOpen) Idle else FabStateOpen

    fun toggled(): FabState = toggle()
}

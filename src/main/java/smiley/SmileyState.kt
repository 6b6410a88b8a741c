package smiley

/**
 * One state of the dashboard's animated smiley: [kind] names the input of the smiley's state
 * machine, and [value] is set as that boolean input, or null to fire it as a trigger. [id] tells a
 * new state from one already played; "idle" only takes over the id and is never played.
 */
data class SmileyState(
    val kind: String,
    val value: Boolean? = null,
    val id: Int = 0,
    val size: Int = 0,
    val someSmoothedDetectionSpeed: Float? = null,
    val drivingDirectionDegrees: Double? = null,
) {
    /** The state machine input this state plays; empty for a state that plays nothing. */
    fun animationName(): String = if (kind == "null") "" else kind

    companion object {
        val DEFAULT = SmileyState("idle", id = 0)
        val PARKING = SmileyState("parking", true, id = 1)
        val NO_PARKING = SmileyState("parking", false, id = 2)
        val WAKE_UP = SmileyState("wakeUp", id = 3)
        val WAVE = SmileyState("wave", id = 4)
    }
}

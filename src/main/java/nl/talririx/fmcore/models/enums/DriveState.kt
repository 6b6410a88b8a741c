package nl.talririx.fmcore.models.enums

/**
 * What the drive detection last concluded: not known yet, standing still, driving, or standing
 * still during a drive (at a traffic light, in a jam).
 */
enum class DriveState {
    UNKNOWN,
    IDLE,
    DRIVING,
    IDLE_WHILE_DRIVING;

    @get:JvmName("drivingState")
    val isDriving: Boolean
        get() = this == DRIVING

    fun isDriving(): Boolean = isDriving

    /** True while driving and during a stop within a drive. */
    fun isDrivingOrHasDriven(): Boolean = this == DRIVING || this == IDLE_WHILE_DRIVING

    companion object {
        /** The state before the detection has reported anything. */
        @JvmStatic
        fun defaultState(): DriveState = UNKNOWN
    }
}

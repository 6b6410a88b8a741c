/*
 * Models what a variable message sign portal shows on one lane as a sealed type, with one case per
 * kind of sign, each holding its lane index and a drawable resource for its icon. The Factory
 * companion turns an incoming CitsVMSSign into the matching case by its type; only the lane-closed
 * case also reads the portal the sign belongs to.
 */
package app.vms

import nl.talririx.fmcore.models.data.cits.CitsVMSSign
import nl.talririx.fmcore.models.data.cits.VMSPortal
import nl.talririx.fmcore.models.enums.VMSSign
import nl.talririx.R

sealed class VmsSign {
    abstract val iconRes: Int
    abstract val laneIndex: Int

    data class LaneClosed(
        override val laneIndex: Int,
        val shouldPulse: Boolean,
    ) : VmsSign() {
        override val iconRes: Int = R.drawable.vms_lane_closed
    }

    data class LaneOpen(
        override val laneIndex: Int,
    ) : VmsSign() {
        override val iconRes: Int = R.drawable.vms_arrow_green
    }

    data class DriveToLeftLane(
        override val laneIndex: Int,
    ) : VmsSign() {
        override val iconRes: Int = R.drawable.vms_arrow_left
    }

    data class DriveToRightLane(
        override val laneIndex: Int,
    ) : VmsSign() {
        override val iconRes: Int = R.drawable.vms_arrow_right
    }

    data class RestrictionEnd(
        override val laneIndex: Int,
    ) : VmsSign() {
        override val iconRes: Int = R.drawable.vms_restriction_end
    }

    data class Danger(
        override val laneIndex: Int,
    ) : VmsSign() {
        override val iconRes: Int = R.drawable.vms_danger
    }

    data class SpeedLimit(
        override val laneIndex: Int,
        val speed: Int,
    ) : VmsSign() {
        /**
         * A speed limit has no fixed drawable, so iconRes is -1 and the number to show is carried
         * in speed; Inactive does the same, so code that loads iconRes needs to handle -1.
         */
        override val iconRes: Int = -1
    }

    data class Inactive(
        override val laneIndex: Int,
    ) : VmsSign() {
        override val iconRes: Int = -1
    }

    companion object Factory {
        fun create(
            citsVMSSign: CitsVMSSign,
            portal: VMSPortal?,
        ): VmsSign {
            // Because this when is an expression over an enum, it must cover every VMSSign value,
            // and adding an enum value stops compilation here until a branch is added.
            return when (citsVMSSign.type) {
                VMSSign.SPEED_LIMIT ->    SpeedLimit     (citsVMSSign.laneIndex, citsVMSSign.speed)
                // shouldPulse is true when the portal holds no LANE_CLOSED sign on the same lane,
                // and also when portal or its vMSSigns is null, because the safe-call chain then
                // gives null; a portal already listing lane 2 as closed gives false for a new lane
                // 2 closure.
                VMSSign.LANE_CLOSED ->    LaneClosed     (citsVMSSign.laneIndex, portal?.vMSSigns?.values?.firstOrNull { it.type == VMSSign.LANE_CLOSED && citsVMSSign.laneIndex == it.laneIndex } == null)
                VMSSign.LANE_OPEN ->      LaneOpen       (citsVMSSign.laneIndex)
                VMSSign.DRIVE_TO_LEFT_LANE -> DriveToLeftLane(citsVMSSign.laneIndex)
                VMSSign.DRIVE_TO_RIGHT_LANE -> DriveToRightLane(citsVMSSign.laneIndex)
                VMSSign.RESTRICTION_END ->RestrictionEnd (citsVMSSign.laneIndex)
                VMSSign.DANGER ->         Danger         (citsVMSSign.laneIndex)
                VMSSign.NOT_ACTIVE ->     Inactive       (citsVMSSign.laneIndex)
            }
        }
    }
}

/*
 * Links each variable message sign kind to a drawable icon.
 */
package nl.talririx.fmcore.models.enums

import nl.talririx.R

/**
 * SPEED_LIMIT and NOT_ACTIVE hold -1 instead of a drawable id, so icon needs a check before it is
 * loaded.
 */
enum class VMSSign(val icon: Int) {
    SPEED_LIMIT(-1),
    LANE_OPEN(R.drawable.vms_arrow_green),
    DRIVE_TO_LEFT_LANE(R.drawable.vms_arrow_left),
    DRIVE_TO_RIGHT_LANE(R.drawable.vms_arrow_right),
    LANE_CLOSED(R.drawable.vms_lane_closed),
    RESTRICTION_END(R.drawable.vms_restriction_end),
    DANGER(R.drawable.vms_danger),
    NOT_ACTIVE(-1)
}

/*
 * Pairs a lane's navigation direction with a changeable active flag.
 */
package nl.talririx.models.data

import nl.talririx.fmcore.models.enums.NavigationDirectionType

data class LaneGuidanceItem(
    val directionType: NavigationDirectionType,
    var isActive: Boolean
)

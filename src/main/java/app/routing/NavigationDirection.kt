/*
 * Abstract base that wraps a native navigation direction object and exposes common turn, lane and
 * next-step properties for subclasses to supply. Equality and hashing are defined here on the
 * direction type, roundabout exit number and primary text. As a result, wrappers of different
 * native objects compare equal whenever those values match.
 */
package app.routing

import nl.talririx.fmcore.models.enums.NavigationDirectionType

abstract class NavigationDirection<NativeDirection, DirectionType, LaneGuidanceType>(private val directionObject: NativeDirection) 
{
    abstract var directionDistance: Float
    abstract val directionTextPrimary: String
    abstract val navigationDirectionType: NavigationDirectionType?
    abstract val roundaboutExitNumber: Int?
    abstract val roundaboutAngle: Float?
    abstract val exitNumber: String?
    abstract val laneGuidanceList: List<LaneGuidanceType>
    abstract val directionType: DirectionType?
    abstract val nextDirectionType: NavigationDirectionType?
    abstract val nextDirectionDuration: Double?
    abstract val nextDirectionDistance: Double?
    abstract val nextDirectionRoundaboutAngle: Float?
    abstract fun isExit(): Boolean
    abstract fun shouldShowDirectionDetails(): Boolean
    abstract val directionTextSecondary: String

    /**
     * Returns the wrapped object; subclasses may override it.
     */
    open val direction: NativeDirection get() = directionObject

    /**
     * The primary text is left out for FINISH, matching equals. Distance is also left out, which
     * keeps equal objects hashing alike.
     */
    override fun hashCode(): Int = (navigationDirectionType?.ordinal ?: 0) xor (roundaboutExitNumber ?: 0) xor (if (navigationDirectionType == NavigationDirectionType.FINISH) 0 else directionTextPrimary.hashCode())

    /**
     * Equal when type, roundabout exit number and distance match, and also the primary text unless
     * the type is FINISH. For example, two FINISH steps at the same distance with different texts
     * are equal.
     */
    override fun equals(other: Any?): Boolean = other != null && other is NavigationDirection<*, *, *> && navigationDirectionType == other.navigationDirectionType && roundaboutExitNumber == other.roundaboutExitNumber && directionDistance == other.directionDistance && (navigationDirectionType == NavigationDirectionType.FINISH || directionTextPrimary == other.directionTextPrimary)
}

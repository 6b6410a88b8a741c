package app.routing

import nl.talririx.fmcore.models.enums.NavigationDirectionType

/**
 * Equality and hashing go through the abstract getters, never through the wrapped native
 * direction.
 */
abstract class NavigationDirection<NativeDirection, DirectionType, LaneGuidanceType>(private val direction: NativeDirection) 
{
    abstract fun getDirectionDistance(): Float
    abstract fun getDirectionTextPrimary(): String
    abstract fun getNavigationDirectionType(): NavigationDirectionType?
    abstract fun getRoundaboutExitNumber(): Int?
    abstract fun getRoundaboutAngle(): Float?
    abstract fun getExitNumber(): String?
    abstract fun getLaneGuidanceList(): List<LaneGuidanceType>
    abstract fun getDirectionType(): DirectionType?
    abstract fun setDirectionDistance(distance: Float)
    abstract fun getNextDirectionType(): NavigationDirectionType?
    abstract fun getNextDirectionDuration(): Double?
    abstract fun getNextDirectionDistance(): Double?
    abstract fun getNextDirectionRoundaboutAngle(): Float?
    abstract fun isExit(): Boolean
    abstract fun shouldShowDirectionDetails(): Boolean
    abstract fun getDirectionTextSecondary(): String

    open fun getDirection(): NativeDirection = direction

    /**
     * A null direction type or exit number adds 0 to the hash.
     */
    override fun hashCode(): Int = (getNavigationDirectionType()?.ordinal ?: 0) xor (getRoundaboutExitNumber() ?: 0) xor getDirectionTextPrimary().hashCode() xor getDirectionTextSecondary().hashCode()

    /**
     * Distance is compared as exact Float values. Primary text is ignored when both directions are
     * FINISH, and secondary text is never compared.
     */
    override fun equals(other: Any?): Boolean = other != null && other is NavigationDirection<*, *, *> && getNavigationDirectionType() == other.getNavigationDirectionType() && getRoundaboutExitNumber() == other.getRoundaboutExitNumber() && getDirectionDistance() == other.getDirectionDistance() && (getNavigationDirectionType() == NavigationDirectionType.FINISH || getDirectionTextPrimary() == other.getDirectionTextPrimary())
}

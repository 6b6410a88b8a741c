/*
 * Immutable value that pairs a lane's direction with whether it is active; equals, hashCode and
 * toString are all built from both fields.
 */
package app.guidance;

import nl.talririx.fmcore.models.enums.NavigationDirectionType;

public final class LaneGuidanceItem {
    public final NavigationDirectionType directionType;
    public final boolean isActive;

    public LaneGuidanceItem(NavigationDirectionType directionType, boolean isActive) {
        this.directionType = directionType;
        this.isActive = isActive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LaneGuidanceItem)) {
            return false;
        }
        LaneGuidanceItem laneGuidanceItem = (LaneGuidanceItem) obj;
        // Enum values compare by identity, so == on directionType gives the same answer as equals.
        return this.directionType == laneGuidanceItem.directionType && this.isActive == laneGuidanceItem.isActive;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the direction hash plus Boolean.hashCode, which is 1231 for true and
        // 1237 for false; a null directionType throws NullPointerException here.
        return Boolean.hashCode(this.isActive) + (this.directionType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "LaneGuidanceItem(directionType=" + this.directionType + ", isActive=" + this.isActive + ")";
    }
}

/*
 * Room entity holding one row per country. Each row has a disabled flag and a crossing time, and
 * the time defaults to 0 when none is given. Equality and hashing cover all three fields.
 */
package app.valmelix.data;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@StabilityInferred(parameters = 0)
@Entity
public final class BriviNo {

    /**
     * The country id alone is the primary key, so there is at most one row per country.
     */
    @PrimaryKey
    public final int countryId;

    /**
     * This field can be changed, yet it is part of equals and hashCode. Changing it changes the
     * hash of an instance already held in a hash-based collection.
     */
    public boolean disabled;

    /**
     * 0 means no crossing is stored; the DAO's recent crossings query only returns rows above 0.
     */
    public final long timeOfCrossingBorder;

    public BriviNo(int countryId, boolean disabled) {
        this(countryId, disabled,  0L);
    }

    public BriviNo(int countryId, boolean disabled,  long timeOfCrossingBorder) {
        this.countryId = countryId;
        this.disabled = disabled;
        this.timeOfCrossingBorder = timeOfCrossingBorder;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof BriviNo)) return false;
        BriviNo that = (BriviNo) other;
        if(!(this.countryId == that.countryId)) return false;
        if(!(this.disabled == that.disabled)) return false;
        if(!(this.timeOfCrossingBorder == that.timeOfCrossingBorder)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // For example, countryId 5, disabled true and time 0 give (5*31 + 1231)*31 + 0 = 42966.
        int result = (Integer.hashCode(this.countryId) * 31 + Boolean.hashCode(this.disabled)) * 31;
        return Long.hashCode(this.timeOfCrossingBorder) + result;
    }

    @Override
    public final String toString() {
        return "BriviNo(countryId=" + this.countryId + ", disabled=" + this.disabled + ", timeOfCrossingBorder=" + this.timeOfCrossingBorder + ")";
    }
}

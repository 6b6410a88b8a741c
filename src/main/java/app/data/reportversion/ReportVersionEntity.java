/*
 * Room row holding the version stored for one report type in one country.
 */
package app.data.reportversion;

import androidx.room.Entity;

/**
 * The composite key allows one row per report type and country pair.
 */
@Entity(primaryKeys = {"reportType", "country"}, tableName = "reportVersion")
public final class ReportVersionEntity {
    public final int reportType;
    public final int country;
    public final long version;

    public ReportVersionEntity(int reportType, int country, long version) {
        this.reportType = reportType;
        this.country = country;
        this.version = version;
    }

    // Equal only when type, country and version all match, so two rows with the same key but
    // different versions differ.
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReportVersionEntity)) return false;

        ReportVersionEntity that = (ReportVersionEntity) other;

        if (reportType != that.reportType) return false;
        if (country != that.country) return false;

        return version == that.version;
    }

    public int hashCode() {
        // Mixes the three fields with a 31 multiplier, in the same order that equals checks them.
        int result = reportType;
        result = 31 * result + country;
        result = 31 * result + Long.hashCode(version);
        return result;
    }

    public String toString() {
        return "ReportVersionDto(reportType=" + reportType + ", country=" + country + ", version=" + version + ")";
    }
}

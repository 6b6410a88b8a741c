package app.db.reports;

import androidx.room.Entity;

/**
 * The composite key allows one report to appear under several geohashes and countries.
 */
@Entity(primaryKeys = {"reportId", "reportType", "geoHash", "country"}, tableName = "reportGeoHash")
public final class ReportGeoHashEntity {
}

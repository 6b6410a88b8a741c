/*
 * Room data access for stored report versions, each keyed by report type and country. Every method
 * is a suspend function.
 */
package app.data.reportversion;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface ReportVersionDao {
    @Query("SELECT version FROM reportVersion WHERE reportType = :reportType AND country = :country")
    Object getVersion(int reportType, int country, Continuation<? super Long> continuation);

    @Insert(onConflict = 1)
    Object insertReportVersion(ReportVersionEntity reportVersionEntity, Continuation<? super Unit> continuation);

    /**
     * Removes the rows for this report type in every country at once.
     */
    @Query("DELETE FROM reportVersion WHERE reportType = :reportType")
    Object deleteByReportType(int reportType, Continuation<? super Unit> continuation);
}

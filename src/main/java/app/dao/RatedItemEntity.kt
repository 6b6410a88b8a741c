/*
 * Room entity for the rated_item table: one row per id, holding a report type, an integer country
 * and a date.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import nl.talririx.fmcore.data.model.reports.BaseReportType

@Entity(tableName = "rated_item")
class RatedItemEntity(
    @PrimaryKey val id: String,
    val type: BaseReportType,
    val country: Int,
    val date: LocalDateTime,
)

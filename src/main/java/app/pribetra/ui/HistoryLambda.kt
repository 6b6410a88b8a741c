/*
 * Acts as a one-argument callback that dispatches on the integer mode fixed at construction. The
 * source and argument references are set once, while the value comes with each call and means
 * something different per mode. Mode 0 treats it as a nullable list-visible flag and updates the
 * search layout, mode 1 treats it as a database connection for inserting a report version entity,
 * and any other mode treats it as a connection for a hotspot query. The query uses source as the
 * SQL and argument as the geohash parameters, and maps each row to a PoliceHotspotDto.
 */
package app.pribetra.ui

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.binding.SearchLayoutBinding
import app.data.reportversion.ReportVersionDaoImpl
import app.data.reportversion.ReportVersionEntity
import app.util.setVisibilityState
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import police.hotspot.PoliceHotspotDto

class HistoryLambda(
    val mode: Int,
    val source: Any?,
    val argument: Any?
) : Function1<Any?, Any> {
    // mode picks which of the combined callbacks runs
    override fun invoke(value: Any?): Any {
        when (mode) {
            // The helper returns Unit, which is passed back as the Any result.
            0 -> return updateListVisibility(value as Boolean?, source as SearchLayoutBinding, argument as PribeTraListFragment) as Any
            1 -> {
                (source as ReportVersionDaoImpl).insertAdapter
                    .insert(value as SQLiteConnection, argument as ReportVersionEntity)

                return Unit
            }

            else -> return queryHotspots(source as String, value as SQLiteConnection, argument as List<*>) as Any
        }
    }

    companion object {

        private fun updateListVisibility(
            isListVisible: Boolean?,
            binding: SearchLayoutBinding,
            fragment: PribeTraListFragment
        ): Unit {

            // A null flag skips the visibility updates and rebuilds the views through setupViews
            // instead.
            if (isListVisible != null) {
                // The header shows only when the list is visible and loading is exactly false; a
                // null loading value hides it. For example, with the flag true and loading null,
                // the header is hidden, and the footer is hidden too because neither of its
                // conditions holds.
                binding.headerBinding.root.setVisibilityState(
                    isListVisible && fragment.viewModel.isLoadingLive.value == false,
                    false
                )
                // The footer shows when the list is hidden or loading is exactly true, which is
                // the complement of the header whenever loading is non-null.
                binding.footerBinding.root.setVisibilityState(
                    !isListVisible || fragment.viewModel.isLoadingLive.value == true,
                    false
                )
                // The content area is hidden whenever the flag is non-null, whatever its value.
                binding.contentBinding.root.setVisibilityState(
                    false,
                    false
                )
            } else {
                fragment.setupViews()
            }

            return Unit
        }

        private fun queryHotspots(
            sql: String,
            connection: SQLiteConnection,
            geoHashes: List<*>
        ): List<PoliceHotspotDto> {

            // The statement is prepared once and closed in the finally block, even if binding,
            // column lookup or row reading throws.
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                // SQLite parameter indexes start at 1, so three geohashes are bound to
                // placeholders 1, 2 and 3 in list order.
                var _argIndex = 1
                for (geoHash: Any? in geoHashes) {
                    // Every element must be a String, or the cast throws before the query runs.
                    _stmt.bindText(_argIndex, geoHash as String)
                    _argIndex++
                }
                // Each column lookup throws if the result set lacks that column name, so the SQL
                // must select all thirteen columns.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
                val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
                val _columnIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
                val _columnIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
                val _columnIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
                val _columnIndexOfDirectionText: Int = getColumnIndexOrThrow(
                    _stmt,
                    "directionText"
                )
                val _columnIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
                val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
                val _columnIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
                val _columnIndexOfDeepGeoHash: Int = getColumnIndexOrThrow(_stmt, "deepGeoHash")
                val _columnIndexOfHmp: Int = getColumnIndexOrThrow(_stmt, "hmp")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _result: MutableList<PoliceHotspotDto> = ArrayList()
                // Each step returning true yields one row, and the loop ends when no rows remain.
                while (_stmt.step()) {
                    val _item: PoliceHotspotDto
                    val id: String
                    id = _stmt.getText(_columnIndexOfId)
                    val latitude: Double
                    latitude = _stmt.getDouble(_columnIndexOfLatitude)
                    val longitude: Double
                    longitude = _stmt.getDouble(_columnIndexOfLongitude)
                    val bearing1: Double?
                    if (_stmt.isNull(_columnIndexOfBearing1)) {
                        bearing1 = null
                    } else {
                        bearing1 = _stmt.getDouble(_columnIndexOfBearing1)
                    }
                    val bearing2: Double?
                    if (_stmt.isNull(_columnIndexOfBearing2)) {
                        bearing2 = null
                    } else {
                        bearing2 = _stmt.getDouble(_columnIndexOfBearing2)
                    }
                    val city: String?
                    if (_stmt.isNull(_columnIndexOfCity)) {
                        city = null
                    } else {
                        city = _stmt.getText(_columnIndexOfCity)
                    }
                    val directionText: String?
                    if (_stmt.isNull(_columnIndexOfDirectionText)) {
                        directionText = null
                    } else {
                        directionText = _stmt.getText(_columnIndexOfDirectionText)
                    }
                    val road: String?
                    if (_stmt.isNull(_columnIndexOfRoad)) {
                        road = null
                    } else {
                        road = _stmt.getText(_columnIndexOfRoad)
                    }
                    val country: Int
                    // The country column is read as a 64-bit integer and narrowed to Int, so
                    // values outside the Int range wrap.
                    country = _stmt.getLong(_columnIndexOfCountry).toInt()
                    val geoHash: String
                    geoHash = _stmt.getText(_columnIndexOfGeoHash)
                    val deepGeoHash: String
                    deepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
                    val hmp: Double?
                    if (_stmt.isNull(_columnIndexOfHmp)) {
                        hmp = null
                    } else {
                        hmp = _stmt.getDouble(_columnIndexOfHmp)
                    }
                    val count: Int
                    // The count column is narrowed from Long to Int in the same way as country.
                    count = _stmt.getLong(_columnIndexOfCount).toInt()
                    _item = PoliceHotspotDto(
                        id,
                        latitude,
                        longitude,
                        bearing1,
                        bearing2,
                        city,
                        directionText,
                        road,
                        country,
                        geoHash,
                        deepGeoHash,
                        hmp,
                        count
                    )
                    _result.add(_item)
                }
                // When no row matches, an empty list is returned rather than null.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}

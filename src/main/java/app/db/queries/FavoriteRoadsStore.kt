/*
 * Reads Dutch and Belgian road lists from two local SQLite databases, returning either every road
 * or only the roads saved as favourites in a preference string. Each country has its own helper,
 * database field and lock object. Every public read takes that country's lock, opens the writable
 * database into the field and runs one query. It then hands the cursor to readNlRoads or
 * readBeRoads, which build and sort the list, and closes the database in finally. Errors are
 * logged, and the list stays empty.
 */
package app.db.queries

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import app.database.BelgiumRoadDataStore
import app.database.RoadDbHelper
import app.prefs.PreferenceValue
import app.roads.RoadList
import app.singleton.SingletonHolder
import com.google.android.gms.maps.model.LatLng
import logging2.AppLogger
import nl.talririx.fmcore.service.roadinfo.model.BaseRoad
import nl.talririx.fmcore.service.roadinfo.model.RoadBE
import nl.talririx.fmcore.service.roadinfo.model.RoadNL

/**
 * context is kept both for reading the favourites preferences and for building the two database
 * helpers.
 */
class FavoriteRoadsStore(val context: Context) {
    internal val nlHelper = RoadDbHelper(context)
    internal var nlDatabase: SQLiteDatabase? = null
    /**
     * This lock is held around the whole open, query and close sequence on nlDatabase, so two
     * callers cannot close the Dutch database under each other. beLock does the same for
     * beDatabase.
     */
    internal val nlLock = Any()
    internal val beHelper = BelgiumRoadDataStore(context)
    internal var beDatabase: SQLiteDatabase? = null
    internal val beLock = Any()


    companion object {
        // Favourites are stored as road values joined by "~" under these keys. When nothing is
        // stored, the getters treat the default as having no favourites.
        private val favoritesNlSetting = PreferenceValue("favorieten", "")
        private val favoritesBeSetting = PreferenceValue("favorieten-be", "")

        /**
         * Holder of the shared instance of this class
         */
        @JvmStatic
        val instanceHolder = FactoryHolder(DaoFactory.FACTORY)


        /**
         * Reads the roads from the Belgium road database cursor, sorted
         */
        @JvmStatic
        fun readBeRoads(cursor: Cursor): RoadList<RoadBE> {
            // The cursor must already be on its first row. The loop reads until isAfterLast, so an
            // empty cursor gives an empty list, because there moveToFirst is false and isAfterLast
            // is true.
            val roads = RoadList<RoadBE>()
            // These indexes are positions in the SELECT column list, not names. weg is 0,
            // richting_1 is 1, richting_2 is 2, and latitude_1 to longitude_2 are 3 to 6, so the
            // queries and these indexes must change together.
            val nameIndex = 0
            val numberIndex = 1
            val townIndex = 2
            val startLoc1LatIndex = 3
            val startLoc1LngIndex = 4
            val startLoc2LatIndex = 5
            val startLoc2LngIndex = 6

            while (!cursor.isAfterLast) {
                val road = RoadBE()
                road.roadName = cursor.getString(nameIndex)
                road.roadNumber = cursor.getString(numberIndex)
                road.town = cursor.getString(townIndex)

                val latLng1 =
                    LatLng(cursor.getDouble(startLoc1LatIndex), cursor.getDouble(startLoc1LngIndex))

                val latLng2 =
                    LatLng(cursor.getDouble(startLoc2LatIndex), cursor.getDouble(startLoc2LngIndex))

                roads.add(road)
                cursor.moveToNext()
            }

            // The list is sorted by BaseRoad.RoadSortComparator after reading, so the final order
            // is that comparator's, not the SQL ORDER BY weg.
            roads.sortWith(BaseRoad.RoadSortComparator())
            return roads
        }

        /**
         * Reads the roads from the Netherlands road database cursor, sorted
         */
        @JvmStatic
        fun readNlRoads(cursor: Cursor): RoadList<RoadNL> {
            val roads = RoadList<RoadNL>()
            // Positions follow the NL SELECT: weg is 0, richting_1 is 1, richting_2 is 2 and
            // start_richting is 3.
            val numberIndex = 1
            val nameIndex = 0
            val townIndex = 2
            val districtIndex = 3

            while (!cursor.isAfterLast) {
                val road = RoadNL()
                road.roadName = cursor.getString(nameIndex)
                road.roadNumber = cursor.getString(numberIndex)
                road.town = cursor.getString(townIndex)
                road.district = cursor.getString(districtIndex)
                roads.add(road)
                cursor.moveToNext()
            }

            roads.sortWith(BaseRoad.RoadSortComparator())
            return roads
        }
     }

    class FactoryHolder(creator: (Context) -> FavoriteRoadsStore) : SingletonHolder<FavoriteRoadsStore>(creator)

    /**
     * Returns a list of the user's favorite Belgium roads
     */
    fun getFavoriteBeRoads(): RoadList<RoadBE> {
        var roads = RoadList<RoadBE>()

        synchronized(beLock) {
            val favorieten = favoritesBeSetting.getString(context)
            // where is only used to test for content. "A1~A2" becomes "'A1','A2'", while an empty
            // setting becomes "''" and a lone "~" becomes "'',''". Both of the latter are empty
            // once the quotes are stripped, so no query runs and the empty list is returned.
            val where = if (favorieten != null) "'" + favorieten.replace("~", "','") + "'" else ""

            if (where.replace("'", "").isNotEmpty()) {
                beDatabase = beHelper.writableDatabase

                if (beDatabase != null) {
                    try {
                        // The favorites are bound as parameters, one placeholder each
                        val args = favorieten.orEmpty().split("~").toTypedArray()
                        // For "A1~A2", args is ["A1","A2"] and placeholders is "?,?", giving WHERE
                        // weg IN (?,?).
                        val placeholders = args.joinToString(",") { "?" }
                        val sql = "SELECT DISTINCT weg,richting_1,richting_2, latitude_1, longitude_1, latitude_2, longitude_2 FROM wegenbe_client WHERE weg IN (" + placeholders + ") ORDER BY weg ASC"
                        val cursor = beDatabase!!.rawQuery(sql, args)
                        // The cursor is moved to its first row because readBeRoads starts reading
                        // from the current position.
                        cursor.moveToFirst()
                        roads = readBeRoads(cursor)
                        cursor.close()
                    } catch (e: Exception) {
                        // Any exception is only logged, and roads keeps the empty list created at
                        // the start.
                        AppLogger.logError("Exception while getting BE favoriete wegen: $e")
                    } finally {
                        // finally closes the database whether the query succeeded or failed. The
                        // next call reopens it through the helper.
                        closeBeDatabase()
                    }
                }
            }
        }

        return roads
    }

    /**
     * Closes the Belgium database
     */
    fun closeBeDatabase() {
        // Does nothing while beDatabase is still null. The field is not cleared after closing.
        beDatabase?.close()
    }

    /**
     * Returns a list of all the user's favorite Netherlands roads
     * @return a list of all the user's favorite Roads
     */
    fun getFavoriteNlRoads(): RoadList<RoadNL> {
        var roads = RoadList<RoadNL>()

        synchronized(nlLock) {
            val favorieten = favoritesNlSetting.getString(context)

            val where = if (favorieten != null) "'" + favorieten.replace("~", "','") + "'" else ""

            // The same rule applies as for Belgium: an empty setting, or one made only of "~",
            // skips the query.
            if (where.replace("'", "").isNotEmpty()) {
                nlDatabase = nlHelper.writableDatabase
                if (nlDatabase != null) {
                    try {
                        // The favorites are bound as parameters, one placeholder each
                        val args = favorieten.orEmpty().split("~").toTypedArray()
                        val placeholders = args.joinToString(",") { "?" }
                        val sql =
                            "SELECT DISTINCT weg,richting_1,richting_2,start_richting FROM wegen_client WHERE weg IN ($placeholders) ORDER BY weg ASC"
                        val cursor = nlDatabase!!.rawQuery(sql, args)
                        cursor.moveToFirst()
                        roads = readNlRoads(cursor)
                        cursor.close()
                    } catch (e: Exception) {
                        AppLogger.logError("Exception while getting NL favoriete wegen: $e")
                    } finally {
                        closeNlDatabase()
                    }
                }
            }
        }

        return roads
    }

    /**
     * Closes the Netherlands database
     */
    fun closeNlDatabase() {
        nlDatabase?.close()
    }

    /**
     * Returns all Belgium roads (the road list of the reports screen and the favourite-roads
     * search), sorted; empty when the database cannot be read.
     */
    fun getAllBeRoads(): RoadList<RoadBE> {
        val store = this
        var roads = RoadList<RoadBE>()
        synchronized(store.beLock) {
            // Unlike the favourites reads, this runs the query whenever the database opens,
            // selects all rows and passes no bind arguments (null).
            val database: SQLiteDatabase? = store.beHelper.writableDatabase
            store.beDatabase = database
            if (database != null) {
                try {
                    val cursor: Cursor = database.rawQuery(
                            "SELECT DISTINCT weg,richting_1,richting_2, latitude_1, longitude_1, latitude_2, longitude_2 FROM wegenbe_client ORDER BY weg ASC",
                            null)
                    cursor.moveToFirst()
                    roads = FavoriteRoadsStore.readBeRoads(cursor)
                    cursor.close()
                } catch (e: SQLiteException) {
                    AppLogger.e("Exception while getting BE wegenlist: $e")
                } finally {
                    store.closeBeDatabase()
                }
            }
        }
        return roads
    }

    /** Returns all Netherlands roads, sorted; empty when the database cannot be read. */
    fun getAllNlRoads(): RoadList<RoadNL> {
        val store = this
        var roads = RoadList<RoadNL>()
        synchronized(store.nlLock) {
            // As in getAllBeRoads, the opened database is stored in the field so that
            // closeNlDatabase in finally closes it.
            val database: SQLiteDatabase? = store.nlHelper.writableDatabase
            store.nlDatabase = database
            if (database != null) {
                try {
                    val cursor: Cursor = database.rawQuery(
                            "SELECT DISTINCT weg,richting_1,richting_2,start_richting FROM wegen_client ORDER BY weg ASC",
                            null)
                    cursor.moveToFirst()
                    roads = FavoriteRoadsStore.readNlRoads(cursor)
                    cursor.close()
                } catch (e: SQLiteException) {
                    AppLogger.e("Exception while getting NL wegenlist: $e")
                } finally {
                    store.closeNlDatabase()
                }
            }
        }
        return roads
    }
}

package app.db.queries;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;

import app.data.hmp.HmpsByGeoHashContinuation;
import app.data.hmp.HmpsInRangeContinuation;

@Dao
public interface GeohashDao {
    /**
     * Room expands the list into one bind parameter per geohash, and an empty list matches
     * nothing.
     */
    @Query("SELECT * FROM hmp WHERE geohash IN (:geoHashes)")
    Object getHmpByGeohashes(ArrayList<String> arrayList, HmpsByGeoHashContinuation hmpsByGeoHashContinuation);

    /**
     * The SQL comes from the caller, so Room cannot check it at build time.
     */
    @RawQuery
    Object queryRaw(SimpleSQLiteQuery simpleSQLiteQuery, HmpsInRangeContinuation hmpsInRangeContinuation);
}

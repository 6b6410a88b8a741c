/*
 * Room queries over the hmp table, both as suspend functions: one fetches rows whose geohash is in
 * the given list, and the other runs a caller-built SQL statement whose rows map to HmpRecord.
 */
package app.db.queries;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;

import java.util.List;

import app.data.hmp.HmpRecord;
import kotlin.coroutines.Continuation;

@Dao
public interface GeohashDao {
    @Query("SELECT * FROM hmp WHERE geohash IN (:geoHashes)")
    Object getHmpByGeohashes(ArrayList<String> arrayList, Continuation<? super List<HmpRecord>> continuation);

    @RawQuery
    Object queryRaw(SimpleSQLiteQuery simpleSQLiteQuery, Continuation<? super List<HmpRecord>> continuation);
}

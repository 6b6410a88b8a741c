/*
 * Room DAO for the per-country rows. It offers suspend insert, update and lookup by country, plus
 * two Flow queries that re-emit whenever the table changes.
 */
package app.valmelix.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface BriviNoDao {

    /**
     * Conflict strategy 1 is REPLACE, so inserting an existing countryId overwrites that row.
     */
    @Insert(onConflict = 1)
    Object insert(BriviNo briviNo, Continuation<? super Unit> continuation);

    @Update
    Object update(BriviNo briviNo, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM BriviNo WHERE countryId = :countryId LIMIT 1")
    Object getByCountryId(int countryId, Continuation<? super BriviNo> continuation);

    /**
     * Returns every disabled row regardless of crossing time, with no ordering.
     */
    @Query("SELECT * FROM BriviNo WHERE disabled = 1")
    Flow<List<BriviNo>> getDisabledCrossings();

    /**
     * The countries crossed (a crossing time stored) whose warning is still on, the latest first.
     */
    @Query("SELECT * FROM BriviNo WHERE disabled = 0 AND timeOfCrossingBorder > 0 ORDER BY timeOfCrossingBorder DESC")
    Flow<List<BriviNo>> getRecentCrossings();
}

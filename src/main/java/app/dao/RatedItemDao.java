/*
 * Room data access for the rated_item table; each method is a suspend function that takes a
 * Continuation and delivers its result through it.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.time.LocalDateTime;

@Dao
public interface RatedItemDao {
    /**
     * Inserts the entity, or updates the existing row when one with the same primary key is
     * present.
     */
    @Upsert
    Object upsert(RatedItemEntity ratedItemEntity, Continuation<? super Unit> continuation);

    /**
     * Deletes rows dated before the cutoff whose country differs; the Integer result is the number
     * of rows removed.
     */
    @Query("DELETE FROM rated_item WHERE date < :cutoffDate AND country != :country")
    Object deleteOlderThanExcludingCountry(
            LocalDateTime cutoffDate,
            Continuation<? super Integer> continuation);

    @Query("SELECT * FROM rated_item WHERE id = :reportId")
    Object findById(String reportId, Continuation<? super RatedItemEntity> continuation);

    @Query("DELETE FROM rated_item WHERE date < :cutoffDate AND country = :country")
    Object deleteOlderThanInCountry(
            LocalDateTime cutoffDate,
            Continuation<? super Integer> continuation);
}

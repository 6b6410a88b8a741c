/*
 * Room data access for the destinations table: insert, update, deletes by group or id, and lookups
 * by group, id, name or coordinates. Methods that take a Continuation are Kotlin suspend functions
 * and the LiveData method is observed. The other methods run synchronously, so under Room's
 * default settings they must not be called on the main thread.
 */
package app.db.queries;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import nl.talririx.fmcore.models.data.destinations.Destination;

@Dao
public interface DestinationDao {
    /**
     * Conflict strategy 1 is Room's REPLACE, so a destination whose primary key already exists
     * overwrites the stored row.
     */
    @Insert(onConflict = 1)
    void insertDestination(Destination destination);

    /**
     * Clears groups 0, 3 and 6 in one statement, and rows in every other group stay.
     */
    @Query("DELETE FROM destinations WHERE destinationGroupEnum = 0 OR destinationGroupEnum = 3 OR destinationGroupEnum = 6")
    void deleteGroupedDestinations();

    @Query("DELETE FROM destinations WHERE destinationID = :destinationID")
    Object deleteDestinationById(long destinationID, Continuation<? super Unit> continuation);

    @Query("DELETE FROM destinations WHERE destinationGroupEnum = 6")
    Object deleteTypeSixDestinations(Continuation<? super Unit> continuation);

    @Query("SELECT * FROM destinations WHERE destinationGroupEnum = :destinationGroup ORDER BY timeMillisec DESC")
    List<Destination> getDestinationsByGroup(int destinationGroup);

    /**
     * Excludes only groups 1, 2 and 4, so any other group value, including one not listed here, is
     * returned, newest first.
     */
    @Query("SELECT * FROM destinations WHERE destinationGroupEnum != 4 AND destinationGroupEnum != 1 AND destinationGroupEnum != 2 ORDER BY timeMillisec DESC")
    List<Destination> getActiveDestinations();

    /**
     * The recent destinations (group 0, newest timeMillisec first); the LiveData is read again
     * whenever the table changes.
     */
    @Query("SELECT * FROM destinations WHERE destinationGroupEnum = 0 ORDER BY timeMillisec DESC")
    LiveData<List<Destination>> observeRecent();

    @Query("SELECT * FROM destinations WHERE destinationGroupEnum = 5 ORDER BY timeMillisec DESC")
    Object getGroupFiveDestinations(Continuation<? super List<Destination>> continuation);

    @Update
    int updateDestination(Destination destination);

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM destinations WHERE destinationID = :destinationID")
    Destination getDestinationById(long destinationID);

    @Query("SELECT * FROM destinations WHERE destinationLatitude = :latitude AND estinationLongitude = :longitude")
    Destination getDestinationAtCoordinates(double latitude, double longitude);

    @Query("SELECT * FROM destinations WHERE locationName = :locationName")
    Destination getDestinationByName(String locationName);

    /**
     * LIMIT 1 keeps only the newest row of the group, and the result is null when the group has no
     * rows.
     */
    @Query("SELECT * FROM destinations WHERE destinationGroupEnum = :destinationGroup ORDER BY timeMillisec DESC LIMIT 1")
    Object getLatestByGroup(int destinationGroup, Continuation<? super Destination> continuation);
}

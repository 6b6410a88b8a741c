package app.valmelix.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.Flow;

@Dao
public interface BriviNoDao {

    /**
     * Conflict strategy 1 is Room's REPLACE. Inserting an existing countryId overwrites that row.
     */
    @Insert(onConflict = 1)
    Object insert(BriviNo briviNo, SuspendLambda suspendLambda);

    @Update
    Object update(BriviNo briviNo, SuspendLambda suspendLambda);

    @Query("SELECT * FROM BriviNo WHERE countryId = :countryId LIMIT 1")
    Object getByCountryId(int countryId, SuspendLambda suspendLambda);

    /**
     * SQLite stores the boolean as an integer, so this selects rows with disabled true.
     */
    @Query("SELECT * FROM BriviNo WHERE disabled = 1")
    Flow<List<BriviNo>> getDisabledCrossings();
}

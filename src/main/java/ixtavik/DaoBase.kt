package ixtavik

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import app.commute.CommuteInformation

/**
 * The commute database's DAO: the commutes the driver made (start time and the place group left
 * from). CommuteInformationDao is its Room implementation.
 */
@Dao
abstract class DaoBase {
    abstract suspend fun insert(vararg entities: CommuteInformation)

    abstract suspend fun getAll(query: SimpleSQLiteQuery): List<CommuteInformation>

    abstract suspend fun update(entity: CommuteInformation)

    abstract suspend fun delete(vararg entities: CommuteInformation)

    /** Every stored commute. */
    suspend fun get(): List<CommuteInformation> = getAll(SimpleSQLiteQuery("SELECT * FROM CommuteInformation"))
}

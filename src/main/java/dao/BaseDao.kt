package dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

/** The writes and the raw read every DAO of an entity [T] shares. */
abstract class BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(entity: Array<out T>)

    @Delete
    abstract suspend fun delete(entity: Array<out T>)

    @Update
    abstract suspend fun update(entity: T)

    @RawQuery
    abstract suspend fun getAll(query: SimpleSQLiteQuery): List<T>
}

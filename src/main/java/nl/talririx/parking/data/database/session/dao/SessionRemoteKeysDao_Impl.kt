/*
 * Room-style implementation of SessionRemoteKeysDao on suspend connections. Writes go through
 * companion functions: insertAll hands the list to the INSERT OR REPLACE adapter built in init,
 * and clearKeys runs a DELETE, both inside a write transaction. remoteKeysSessionId prepares a
 * read-only query and maps at most one row to SessionRemoteKeys.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import nl.talririx.parking.data.model.session.SessionRemoteKeys

@Suppress("ktlint", "detekt")
class SessionRemoteKeysDao_Impl(__db: RoomDatabase) : SessionRemoteKeysDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSessionRemoteKeys: EntityInsertAdapter<SessionRemoteKeys>

  init {
    this.__db = __db
    this.__insertAdapterOfSessionRemoteKeys = object : EntityInsertAdapter<SessionRemoteKeys>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SessionRemoteKeys` (`sessionId`,`prevKey`,`nextKey`) VALUES (?,?,?)"

      // A null prevKey or nextKey binds SQL NULL, so a first page stored with prevKey null reads
      // back as null rather than 0.
      protected override fun bind(statement: SQLiteStatement, entity: SessionRemoteKeys) {
        statement.bindLong(1, entity.sessionId.toLong())
        if (entity.prevKey == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.prevKey.toLong())
        }
        if (entity.nextKey == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, entity.nextKey.toLong())
        }
      }
    }
  }

  public override suspend fun insertAll(remoteKey: List<SessionRemoteKeys>): Unit =
      performSuspending(__db, false, true) { _connection ->
    attachQueryBindings(this, remoteKey, _connection)
  }

  /**
   * The one-argument call inside the lambda resolves to the companion clearKeys(SQLiteConnection),
   * not back to this method.
   */
  public override suspend fun clearKeys(): Unit = performSuspending(__db, false, true) { _connection
      ->
    clearKeys(_connection)
  }

  public override suspend fun remoteKeysSessionId(sessionId: Int): SessionRemoteKeys? {
    val _sql: String = "SELECT * FROM sessionremotekeys WHERE ? = sessionId"
    // Read-only and outside a transaction, the reverse of the write calls above.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite placeholders count from 1; the single ? receives sessionId.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        // Columns are found by name, and a missing one throws before any row is read.
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfPrevKey: Int = getColumnIndexOrThrow(_stmt, "prevKey")
        val _columnIndexOfNextKey: Int = getColumnIndexOrThrow(_stmt, "nextKey")
        val _result: SessionRemoteKeys?
        if (_stmt.step()) {
          val _tmpSessionId: Int
          // toInt keeps the low 32 bits of the stored Long, so values outside Int range wrap.
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpPrevKey: Int?
          if (_stmt.isNull(_columnIndexOfPrevKey)) {
            _tmpPrevKey = null
          } else {
            _tmpPrevKey = _stmt.getLong(_columnIndexOfPrevKey).toInt()
          }
          val _tmpNextKey: Int?
          if (_stmt.isNull(_columnIndexOfNextKey)) {
            _tmpNextKey = null
          } else {
            _tmpNextKey = _stmt.getLong(_columnIndexOfNextKey).toInt()
          }
          _result = SessionRemoteKeys(_tmpSessionId, _tmpPrevKey, _tmpNextKey)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // finally closes the statement on both the return and exception paths.
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The transaction body of insertAll(), on a connection: the keys go through the DAO's insert adapter. */
    @Suppress("UNCHECKED_CAST")
    internal fun attachQueryBindings(dao: SessionRemoteKeysDao_Impl, remoteKey: List<*>, _connection: SQLiteConnection) =
      dao.__insertAdapterOfSessionRemoteKeys.insert(_connection, remoteKey as List<SessionRemoteKeys>)

    /** The transaction body of clearKeys(), on a connection. */
    internal fun clearKeys(_connection: SQLiteConnection) {
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM sessionremotekeys")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }
}

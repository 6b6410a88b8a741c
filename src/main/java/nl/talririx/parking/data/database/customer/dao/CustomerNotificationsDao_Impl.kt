/*
 * Carries out CustomerNotificationsDao against a RoomDatabase using two statement adapters built
 * once in init: one writes a whole row with INSERT OR REPLACE, the other deletes by id. Each write
 * method runs inside a write transaction through performSuspending, while getByCustomerId builds a
 * Flow whose query reruns whenever the notifications table changes. The message and data maps
 * travel as text through MapTypeConverter, so the encoders used on insert and the decoders used on
 * read must stay paired. Companion helpers run the same adapter work on a connection the caller
 * already holds.
 */
package nl.talririx.parking.data.database.customer.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.data.database.converters.MapTypeConverter
import nl.talririx.parking.domain.model.Parking4411CustomerNotifications

public class CustomerNotificationsDao_Impl(
  __db: RoomDatabase,
) : CustomerNotificationsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfParking4411CustomerNotifications: EntityInsertAdapter<Parking4411CustomerNotifications>

  private val __deleteAdapterOfParking4411CustomerNotifications: EntityDeleteOrUpdateAdapter<Parking4411CustomerNotifications>

  init {
    this.__db = __db
    this.__insertAdapterOfParking4411CustomerNotifications = object : EntityInsertAdapter<Parking4411CustomerNotifications>() {
      // An id of 0 is bound as NULL through nullif, which lets SQLite choose the key instead of
      // storing 0; any other id replaces the row that already has it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Parking4411CustomerNotifications` (`id`,`customerId`,`name`,`level`,`message`,`data`) VALUES (nullif(?, 0),?,?,?,?,?)"

      // Binding order follows the column list above: id, customerId, name, level, then the two
      // maps encoded as text.
      protected override fun bind(statement: SQLiteStatement, entity: Parking4411CustomerNotifications) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.customerId)
        statement.bindText(3, entity.name)
        statement.bindText(4, entity.level)
        val _tmp: String = MapTypeConverter.fromIntMap(entity.message)
        statement.bindText(5, _tmp)
        statement.bindText(6, MapTypeConverter.fromStringMap(entity.data))
      }
    }
    // Only id is bound, so deletion matches on id alone and the other fields of the passed entity
    // are ignored.
    this.__deleteAdapterOfParking4411CustomerNotifications = object : EntityDeleteOrUpdateAdapter<Parking4411CustomerNotifications>() {
      protected override fun createQuery(): String = "DELETE FROM `Parking4411CustomerNotifications` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411CustomerNotifications) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * The arguments false and true ask for a writable connection inside a transaction; the list
   * overload uses the same adapter, so a whole list is written within one transaction.
   */
  public override suspend fun insert(notification: Parking4411CustomerNotifications): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411CustomerNotifications.insert(_connection, notification)
  }

  public override suspend fun insert(notifications: List<Parking4411CustomerNotifications>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfParking4411CustomerNotifications.insert(_connection, notifications)
  }

  public override suspend fun delete(notification: Parking4411CustomerNotifications): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfParking4411CustomerNotifications.handle(_connection, notification)
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM parking4411customernotifications"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override fun getByCustomerId(customerId: Long): Flow<List<Parking4411CustomerNotifications>> {
    val _sql: String = "SELECT * FROM parking4411CustomerNotifications WHERE ? = customerId"
    // The table name array tells Room which table to observe: any write to it reruns this block
    // and emits a new list, which is empty when the customer has no notifications.
    return createFlow(__db, false, arrayOf("parking4411CustomerNotifications")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, customerId)
        // Columns are looked up by name rather than position, so SELECT * keeps working if the
        // column order changes; a missing column throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomerId: Int = getColumnIndexOrThrow(_stmt, "customerId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfData: Int = getColumnIndexOrThrow(_stmt, "data")
        val _result: MutableList<Parking4411CustomerNotifications> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411CustomerNotifications
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCustomerId: Long
          _tmpCustomerId = _stmt.getLong(_columnIndexOfCustomerId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpMessage: Map<Int, String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfMessage)
          // Decodes the stored text back into the map that fromIntMap produced on insert.
          _tmpMessage = MapTypeConverter.toIntMap(_tmp)
          val _tmpData: Map<String, String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfData)
          _tmpData = MapTypeConverter.toStringMap(_tmp_1)
          _item =
              Parking4411CustomerNotifications(_tmpId,_tmpCustomerId,_tmpName,_tmpLevel,_tmpMessage,_tmpData)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * The helpers can reach the private adapters because a companion may read its class's private
   * members; callers pass the dao whose adapters should be used.
   */
  public companion object {
    /** The transaction bodies of insert and delete, on a connection. */
    internal fun insertNotification(dao: CustomerNotificationsDao_Impl, notification: Parking4411CustomerNotifications, connection: SQLiteConnection) =
        dao.__insertAdapterOfParking4411CustomerNotifications.insert(connection, notification)

    internal fun insertNotificationList(dao: CustomerNotificationsDao_Impl, notifications: List<Parking4411CustomerNotifications>, connection: SQLiteConnection) =
        dao.__insertAdapterOfParking4411CustomerNotifications.insert(connection, notifications)

    internal fun deleteNotification(dao: CustomerNotificationsDao_Impl, notification: Parking4411CustomerNotifications, connection: SQLiteConnection) =
        dao.__deleteAdapterOfParking4411CustomerNotifications.handle(connection, notification)

    /** The transaction body of deleteAll, on a connection. */
    internal fun deleteAllNotifications(connection: SQLiteConnection) =
        connection.prepare("DELETE FROM parking4411customernotifications").use { it.step() }

    /**
     * Returns an empty list, so no converter instances are requested from the database;
     * MapTypeConverter is called directly by name.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

/*
 * Room-style implementation of SessionDetailsDao. One EntityInsertAdapter, built at construction,
 * holds the INSERT OR REPLACE statement and maps each field to its placeholder; both insert
 * overloads pass it a connection from performBlocking. Every public method runs blocking as a
 * write inside a transaction, so each call holds its thread until the statement finishes. The
 * companion functions repeat those transaction bodies against a connection supplied by the caller.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import nl.talririx.parking.data.database.converters.DateTypeConverter
import nl.talririx.parking.domain.model.Parking4411SessionDetails

@Suppress("ktlint", "detekt")
class SessionDetailsDao_Impl(__db: RoomDatabase) : SessionDetailsDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfParking4411SessionDetails:
      EntityInsertAdapter<Parking4411SessionDetails>

  init {
    this.__db = __db
    this.__insertAdapterOfParking4411SessionDetails = object :
        EntityInsertAdapter<Parking4411SessionDetails>() {
      // Twelve columns in the same order as the bind indexes 1 to 12 below; changing one list
      // without the other shifts values into the wrong columns.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Parking4411SessionDetails` (`sessionId`,`type`,`timeAutoStop`,`licensePlate`,`licensePlateName`,`ticketNumber`,`partner`,`partnerId`,`dayTicket`,`freeSession`,`locationCode`,`rateInfo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable fields bind SQL NULL instead of text, and booleans are stored as 1 or 0, e.g.
      // dayTicket true and freeSession false bind 1 and 0 at indexes 9 and 10.
      protected override fun bind(statement: SQLiteStatement, entity: Parking4411SessionDetails) {
        statement.bindLong(1, entity.sessionId.toLong())
        statement.bindText(2, entity.type)
        // The timeAutoStop date becomes a Long through DateTypeConverter; a null date skips the
        // converter and binds NULL.
        val _tmpTimeAutoStop: Long? = entity.timeAutoStop?.let { DateTypeConverter.toTimeStamp(it) }
        if (_tmpTimeAutoStop == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpTimeAutoStop)
        }
        statement.bindText(4, entity.licensePlate)
        val _tmpLicensePlateName: String? = entity.licensePlateName
        if (_tmpLicensePlateName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLicensePlateName)
        }
        val _tmpTicketNumber: String? = entity.ticketNumber
        if (_tmpTicketNumber == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpTicketNumber)
        }
        statement.bindText(7, entity.partner)
        statement.bindLong(8, entity.partnerId.toLong())
        val _tmp: Int = if (entity.dayTicket) 1 else 0
        statement.bindLong(9, _tmp.toLong())
        val _tmp_1: Int = if (entity.freeSession) 1 else 0
        statement.bindLong(10, _tmp_1.toLong())
        statement.bindText(11, entity.locationCode)
        val _tmpRateInfo: String? = entity.rateInfo
        if (_tmpRateInfo == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpRateInfo)
        }
      }
    }
  }

  public override fun insert(details: Parking4411SessionDetails) {
    // The arguments mean not read-only and inside a transaction; the adapter prepares and runs the
    // insert on the given connection.
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfParking4411SessionDetails.insert(_connection, details)
    }
  }

  /**
   * The whole list is written inside one transaction.
   */
  public override fun insert(details: List<Parking4411SessionDetails>) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfParking4411SessionDetails.insert(_connection, details)
    }
  }

  public override fun deleteAll() {
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM Parking4411SessionDetails")
      // Closing in finally releases the statement even when step throws.
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** The transaction body of deleteAll(), on a connection. */
    internal fun deleteAllSessionDetails(connection: SQLiteConnection) {
      // Takes the caller's connection and opens no transaction of its own, so the caller decides
      // the transaction scope.
      val _stmt: SQLiteStatement = connection.prepare("DELETE FROM Parking4411SessionDetails")
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /** The transaction body of insert(details), on a connection. */
    internal fun insertBlock(dao: SessionDetailsDao_Impl, details: Parking4411SessionDetails, connection: SQLiteConnection) =
        dao.__insertAdapterOfParking4411SessionDetails.insert(connection, details)

    /** The transaction body of insert(details: List), on a connection. */
    @Suppress("UNCHECKED_CAST")
    internal fun queryDetails(dao: SessionDetailsDao_Impl, details: List<*>, connection: SQLiteConnection) =
        dao.__insertAdapterOfParking4411SessionDetails.insert(connection, details as List<Parking4411SessionDetails>)
  }
}

/*
 * Stores, removes and reads customer records in one SQLite table through a RoomDatabase,
 * converting between table rows and Parking4411CustomerDto objects. Writes go through two adapters
 * built once in the init block: one binds all eighteen columns into an INSERT OR REPLACE, the
 * other binds only the id into a DELETE. Each read prepares a SELECT, looks up every column
 * position by name, and rebuilds objects from rows, turning SQL NULL into Kotlin null and the
 * stored integer flag into a Boolean. getAll, getById and getByType return Flows that re-query
 * after writes to the customer table, while getByRowId and the delete methods block the caller and
 * insert and insertAll suspend; the companion holds the connection-level bodies that the
 * delete-all and by-type paths call.
 */
package nl.talririx.parking.data.database.customer.dao

import androidx.sqlite.SQLiteConnection
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.domain.model.Parking4411CustomerDto

/**
 * Implements CustomerDao on top of a single RoomDatabase; every method opens its own connection
 * scope through performSuspending, performBlocking or createFlow, so no statement or connection is
 * kept between calls.
 */
@StabilityInferred(parameters = 0)
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST"])
public class CustomerDao_Impl(
    __db: RoomDatabase,
) : CustomerDao {
  /**
   * The database every query and adapter call in this class runs against; it is set once in init
   * and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Reused insert adapter: its createQuery and bind decide the SQL text and the value order for
   * both insert and insertAll, so a new entity column needs changes in both places.
   */
  private val __insertAdapterOfParking4411CustomerDto: EntityInsertAdapter<Parking4411CustomerDto>

  /**
   * Reused delete adapter, whose statement targets one row by id; the companion's delete calls it
   * through the dao argument.
   */
  private val __deleteAdapterOfParking4411CustomerDto: EntityDeleteOrUpdateAdapter<Parking4411CustomerDto>
  /**
   * Both adapters are plain objects with no connection of their own; they only receive one when
   * insert, insertAll or delete pass the current connection in.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfParking4411CustomerDto = object : EntityInsertAdapter<Parking4411CustomerDto>() {
      // With OR REPLACE, a row that clashes with an existing row on a uniqueness constraint makes
      // SQLite drop the old row and write the new one instead of failing, so inserting a customer
      // whose key already exists overwrites it; the eighteen placeholders follow the column list
      // in order.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `Parking4411CustomerDto` (`id`,`number`,`type`,`firstName`,`lastName`,`company`,`street`,`postal`,`city`,`country`,`email`,`billingStreet`,`billingPostal`,`billingCity`,`billingCountry`,`billingFax`,`allowedToStartSession`,`paymentMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Parameter positions are 1-based and must match the column list in createQuery exactly: id
      // is 1, number 2, type 3, and so on up to paymentMethod at 18.
      protected override fun bind(statement: SQLiteStatement, entity: Parking4411CustomerDto) {
        // id, number and type are non-null in the entity, so they are bound directly with no null
        // check.
        statement.bindLong(index = 1, value = entity.id)
        statement.bindText(index = 2, value = entity.number)
        statement.bindText(index = 3, value = entity.type)
        // Each nullable text field follows the same pattern: a null value binds SQL NULL at its
        // position, anything else binds the text; for example a customer with no firstName gets
        // NULL at position 4.
        val _tmpFirstName: String? = entity.firstName
        if (_tmpFirstName == null) {
          statement.bindNull(index = 4)
        } else {
          statement.bindText(index = 4, value = _tmpFirstName)
        }
        val _tmpLastName: String? = entity.lastName
        if (_tmpLastName == null) {
          statement.bindNull(index = 5)
        } else {
          statement.bindText(index = 5, value = _tmpLastName)
        }
        val _tmpCompany: String? = entity.company
        if (_tmpCompany == null) {
          statement.bindNull(index = 6)
        } else {
          statement.bindText(index = 6, value = _tmpCompany)
        }
        val _tmpStreet: String? = entity.street
        if (_tmpStreet == null) {
          statement.bindNull(index = 7)
        } else {
          statement.bindText(index = 7, value = _tmpStreet)
        }
        val _tmpPostal: String? = entity.postal
        if (_tmpPostal == null) {
          statement.bindNull(index = 8)
        } else {
          statement.bindText(index = 8, value = _tmpPostal)
        }
        val _tmpCity: String? = entity.city
        if (_tmpCity == null) {
          statement.bindNull(index = 9)
        } else {
          statement.bindText(index = 9, value = _tmpCity)
        }
        val _tmpCountry: String? = entity.country
        if (_tmpCountry == null) {
          statement.bindNull(index = 10)
        } else {
          statement.bindText(index = 10, value = _tmpCountry)
        }
        val _tmpEmail: String? = entity.email
        if (_tmpEmail == null) {
          statement.bindNull(index = 11)
        } else {
          statement.bindText(index = 11, value = _tmpEmail)
        }
        val _tmpBillingStreet: String? = entity.billingStreet
        if (_tmpBillingStreet == null) {
          statement.bindNull(index = 12)
        } else {
          statement.bindText(index = 12, value = _tmpBillingStreet)
        }
        val _tmpBillingPostal: String? = entity.billingPostal
        if (_tmpBillingPostal == null) {
          statement.bindNull(index = 13)
        } else {
          statement.bindText(index = 13, value = _tmpBillingPostal)
        }
        val _tmpBillingCity: String? = entity.billingCity
        if (_tmpBillingCity == null) {
          statement.bindNull(index = 14)
        } else {
          statement.bindText(index = 14, value = _tmpBillingCity)
        }
        val _tmpBillingCountry: String? = entity.billingCountry
        if (_tmpBillingCountry == null) {
          statement.bindNull(index = 15)
        } else {
          statement.bindText(index = 15, value = _tmpBillingCountry)
        }
        val _tmpBillingFax: String? = entity.billingFax
        if (_tmpBillingFax == null) {
          statement.bindNull(index = 16)
        } else {
          statement.bindText(index = 16, value = _tmpBillingFax)
        }
        // The Boolean is stored as an integer, 1 for true and 0 for false, which the readers below
        // turn back with a non-zero test.
        statement.bindLong(index = 17, value = if (entity.allowedToStartSession) 1L else 0L)
        val _tmpPaymentMethod: String? = entity.paymentMethod
        if (_tmpPaymentMethod == null) {
          statement.bindNull(index = 18)
        } else {
          statement.bindText(index = 18, value = _tmpPaymentMethod)
        }
      }
    }
    // Builds the statement that remove paths use; only the key field of the passed entity matters,
    // the other seventeen are ignored.
    this.__deleteAdapterOfParking4411CustomerDto = object : EntityDeleteOrUpdateAdapter<Parking4411CustomerDto>()
        {
      // Matches on id alone, so a customer object with stale names or addresses still deletes the
      // stored row as long as the id agrees.
      protected override fun createQuery(): String =
          "DELETE FROM `Parking4411CustomerDto` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411CustomerDto) {
        statement.bindLong(index = 1, value = entity.id)
      }
    }
  }

  /**
   * Suspends while the insert runs inside a write transaction and returns the row id SQLite
   * assigned to the new row, which is the value getByRowId accepts.
   */
  public override suspend fun insert(customer: Parking4411CustomerDto): Long = performSuspending(db =
      __db, isReadOnly = false, inTransaction = true) { _connection ->
    __insertAdapterOfParking4411CustomerDto.insertAndReturnId(_connection, customer)
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per customer in list order;
   * if any single insert throws, the transaction is not committed, so none of the batch stays
   * stored.
   */
  public override suspend fun insertAll(customers: List<Parking4411CustomerDto>): List<Long> =
      performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    __insertAdapterOfParking4411CustomerDto.insertAndReturnIdsList(_connection, customers)
  }

  /**
   * Blocks the calling thread while the delete runs in a transaction; the affected-row count from
   * handle is discarded here, and deleting a customer whose id is not stored changes nothing.
   */
  public override fun delete(customer: Parking4411CustomerDto): Unit = performBlocking(db =
      __db, isReadOnly = false, inTransaction = true) { _connection ->
    __deleteAdapterOfParking4411CustomerDto.handle(_connection, customer)
  }

  /**
   * Blocks the caller and runs the companion's deleteAll_ body inside a write transaction, so Flow
   * readers watching the table see an empty result afterwards.
   */
  public override fun deleteAll() {
    return performBlocking(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      deleteAll_(_connection)
    }
  }

  /**
   * Keeps only the row whose id equals relevantCustomerId and removes every other one; if no row
   * has that id, the table ends up empty.
   */
  public override fun deleteIrrelevantCustomers(relevantCustomerId: Long) {
    // The single parameter is the id to keep; the != comparison makes it a delete of everything
    // else.
    val _sql: String = "DELETE FROM parking4411customerdto WHERE id != ?"
    return performBlocking(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the prepared statement even when binding or stepping throws, so no
      // native statement is left open on the connection.
      try {
        // SQLite parameters are numbered from 1, so the first and only parameter is bound at index
        // 1.
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = relevantCustomerId)
        // A DELETE produces no result rows, so one step executes it completely.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the whole table as a list, first when collected and again after each write that touches
   * the customer table; an empty table emits an empty list.
   */
  public override fun getAll(): Flow<List<Parking4411CustomerDto>> {
    val _sql: String = "SELECT * FROM parking4411customerdto"
    // createFlow re-runs this block when the listed table is invalidated by a write; inTransaction
    // = false means each run is a plain read.
    return createFlow(db = __db, inTransaction = false, tableNames =
        arrayOf("parking4411customerdto")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are found by name from the SELECT * result, so the physical column
        // order of the table does not matter; a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(stmt = _stmt, name = "number")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt = _stmt, name = "type")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "lastName")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(stmt = _stmt, name = "company")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name = "street")
        val _columnIndexOfPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name = "postal")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "city")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name = "country")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(stmt = _stmt, name = "email")
        val _columnIndexOfBillingStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingStreet")
        val _columnIndexOfBillingPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingPostal")
        val _columnIndexOfBillingCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingCity")
        val _columnIndexOfBillingCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingCountry")
        val _columnIndexOfBillingFax: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingFax")
        val _columnIndexOfAllowedToStartSession: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "allowedToStartSession")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "paymentMethod")
        // Collects one object per row in the order SQLite returns them; the query has no ORDER BY,
        // so that order is not fixed by the SQL.
        val _result: MutableList<Parking4411CustomerDto> = mutableListOf()
        // step returns true while a row is available and false after the last one, so the loop
        // body runs once per stored customer.
        while (_stmt.step()) {
          val _item: Parking4411CustomerDto
          val _tmpId: Long
          // id, number and type are read without a null check because the entity declares them
          // non-null.
          _tmpId = _stmt.getLong(index = _columnIndexOfId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(index = _columnIndexOfNumber)
          val _tmpType: String
          _tmpType = _stmt.getText(index = _columnIndexOfType)
          // Each nullable column is tested with isNull before reading, so a stored NULL becomes a
          // Kotlin null rather than being passed through getText.
          val _tmpFirstName: String?
          if (_stmt.isNull(index = _columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(index = _columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(index = _columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(index = _columnIndexOfLastName)
          }
          val _tmpCompany: String?
          if (_stmt.isNull(index = _columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(index = _columnIndexOfCompany)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(index = _columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(index = _columnIndexOfStreet)
          }
          val _tmpPostal: String?
          if (_stmt.isNull(index = _columnIndexOfPostal)) {
            _tmpPostal = null
          } else {
            _tmpPostal = _stmt.getText(index = _columnIndexOfPostal)
          }
          val _tmpCity: String?
          if (_stmt.isNull(index = _columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(index = _columnIndexOfCity)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(index = _columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(index = _columnIndexOfCountry)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(index = _columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(index = _columnIndexOfEmail)
          }
          val _tmpBillingStreet: String?
          if (_stmt.isNull(index = _columnIndexOfBillingStreet)) {
            _tmpBillingStreet = null
          } else {
            _tmpBillingStreet = _stmt.getText(index = _columnIndexOfBillingStreet)
          }
          val _tmpBillingPostal: String?
          if (_stmt.isNull(index = _columnIndexOfBillingPostal)) {
            _tmpBillingPostal = null
          } else {
            _tmpBillingPostal = _stmt.getText(index = _columnIndexOfBillingPostal)
          }
          val _tmpBillingCity: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCity)) {
            _tmpBillingCity = null
          } else {
            _tmpBillingCity = _stmt.getText(index = _columnIndexOfBillingCity)
          }
          val _tmpBillingCountry: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCountry)) {
            _tmpBillingCountry = null
          } else {
            _tmpBillingCountry = _stmt.getText(index = _columnIndexOfBillingCountry)
          }
          val _tmpBillingFax: String?
          if (_stmt.isNull(index = _columnIndexOfBillingFax)) {
            _tmpBillingFax = null
          } else {
            _tmpBillingFax = _stmt.getText(index = _columnIndexOfBillingFax)
          }
          val _tmpAllowedToStartSession: Boolean
          // The flag is read as a long and narrowed to Int; toInt keeps the low 32 bits, and bind
          // only ever writes 0 or 1, which map back to false and true.
          val _tmp: Int
          _tmp = _stmt.getLong(index = _columnIndexOfAllowedToStartSession).toInt()
          _tmpAllowedToStartSession = _tmp != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(index = _columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(index = _columnIndexOfPaymentMethod)
          }
          // Named arguments tie each local to its constructor parameter, so this call does not
          // depend on the entity's parameter order.
          _item =
              Parking4411CustomerDto(id = _tmpId, number = _tmpNumber, type = _tmpType, firstName =
              _tmpFirstName, lastName = _tmpLastName, company = _tmpCompany, street =
              _tmpStreet, postal = _tmpPostal, city = _tmpCity, country = _tmpCountry, email =
              _tmpEmail, billingStreet = _tmpBillingStreet, billingPostal = _tmpBillingPostal,
              billingCity = _tmpBillingCity, billingCountry = _tmpBillingCountry, billingFax =
              _tmpBillingFax, allowedToStartSession = _tmpAllowedToStartSession, paymentMethod =
              _tmpPaymentMethod)
          _result.add(_item)
        }
        // Returned as the value of the try block, so the finally still closes the statement before
        // the list reaches the Flow.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the customer with the given id and re-emits after writes to the table; when no row has
   * that id, the collector receives the IllegalStateException thrown below instead of a value.
   */
  public override fun getById(id: Long): Flow<Parking4411CustomerDto> {
    // The comparison is written with the parameter first, which SQLite evaluates the same as id =
    // ?.
    val _sql: String = "SELECT * FROM parking4411CustomerDto WHERE ? = id"
    // SQLite matches table names without regard to case, so this spelling names the same table as
    // the insert and delete statements.
    return createFlow(db = __db, inTransaction = false, tableNames =
        arrayOf("parking4411CustomerDto")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound before the column lookup and the first step, since stepping is what runs
        // the query with its parameter.
        _stmt.bindLong(index = _argIndex, value = id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(stmt = _stmt, name = "number")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt = _stmt, name = "type")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "lastName")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(stmt = _stmt, name = "company")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name = "street")
        val _columnIndexOfPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name = "postal")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "city")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name = "country")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(stmt = _stmt, name = "email")
        val _columnIndexOfBillingStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingStreet")
        val _columnIndexOfBillingPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingPostal")
        val _columnIndexOfBillingCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingCity")
        val _columnIndexOfBillingCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingCountry")
        val _columnIndexOfBillingFax: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingFax")
        val _columnIndexOfAllowedToStartSession: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "allowedToStartSession")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "paymentMethod")
        val _result: Parking4411CustomerDto
        // Only the first result row is read; the id filter is expected to match at most one row,
        // so a second row would be ignored.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(index = _columnIndexOfId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(index = _columnIndexOfNumber)
          val _tmpType: String
          _tmpType = _stmt.getText(index = _columnIndexOfType)
          val _tmpFirstName: String?
          if (_stmt.isNull(index = _columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(index = _columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(index = _columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(index = _columnIndexOfLastName)
          }
          val _tmpCompany: String?
          if (_stmt.isNull(index = _columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(index = _columnIndexOfCompany)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(index = _columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(index = _columnIndexOfStreet)
          }
          val _tmpPostal: String?
          if (_stmt.isNull(index = _columnIndexOfPostal)) {
            _tmpPostal = null
          } else {
            _tmpPostal = _stmt.getText(index = _columnIndexOfPostal)
          }
          val _tmpCity: String?
          if (_stmt.isNull(index = _columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(index = _columnIndexOfCity)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(index = _columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(index = _columnIndexOfCountry)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(index = _columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(index = _columnIndexOfEmail)
          }
          val _tmpBillingStreet: String?
          if (_stmt.isNull(index = _columnIndexOfBillingStreet)) {
            _tmpBillingStreet = null
          } else {
            _tmpBillingStreet = _stmt.getText(index = _columnIndexOfBillingStreet)
          }
          val _tmpBillingPostal: String?
          if (_stmt.isNull(index = _columnIndexOfBillingPostal)) {
            _tmpBillingPostal = null
          } else {
            _tmpBillingPostal = _stmt.getText(index = _columnIndexOfBillingPostal)
          }
          val _tmpBillingCity: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCity)) {
            _tmpBillingCity = null
          } else {
            _tmpBillingCity = _stmt.getText(index = _columnIndexOfBillingCity)
          }
          val _tmpBillingCountry: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCountry)) {
            _tmpBillingCountry = null
          } else {
            _tmpBillingCountry = _stmt.getText(index = _columnIndexOfBillingCountry)
          }
          val _tmpBillingFax: String?
          if (_stmt.isNull(index = _columnIndexOfBillingFax)) {
            _tmpBillingFax = null
          } else {
            _tmpBillingFax = _stmt.getText(index = _columnIndexOfBillingFax)
          }
          val _tmpAllowedToStartSession: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(index = _columnIndexOfAllowedToStartSession).toInt()
          _tmpAllowedToStartSession = _tmp != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(index = _columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(index = _columnIndexOfPaymentMethod)
          }
          _result =
              Parking4411CustomerDto(id = _tmpId, number = _tmpNumber, type = _tmpType, firstName =
              _tmpFirstName, lastName = _tmpLastName, company = _tmpCompany, street =
              _tmpStreet, postal = _tmpPostal, city = _tmpCity, country = _tmpCountry, email =
              _tmpEmail, billingStreet = _tmpBillingStreet, billingPostal = _tmpBillingPostal,
              billingCity = _tmpBillingCity, billingCountry = _tmpBillingCountry, billingFax =
              _tmpBillingFax, allowedToStartSession = _tmpAllowedToStartSession, paymentMethod =
              _tmpPaymentMethod)
        } else {
          // Raises an IllegalStateException when nothing matched, because the return type has no
          // null to signal a missing customer.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.domain.model.Parking4411CustomerDto>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one customer by the SQLite row id returned from insert or insertAll, reading once and
   * blocking the caller instead of returning a Flow.
   */
  public override fun getByRowId(rowId: Long): Parking4411CustomerDto {
    // rowId is not one of the eighteen entity columns, so it refers to the row id SQLite keeps for
    // every row.
    val _sql: String = "SELECT * FROM parking4411customerdto WHERE ? = rowId"
    // isReadOnly = true marks this as a pure read and no transaction is opened, since only one
    // SELECT runs.
    return performBlocking(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(index = _argIndex, value = rowId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(stmt = _stmt, name = "number")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt = _stmt, name = "type")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "lastName")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(stmt = _stmt, name = "company")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name = "street")
        val _columnIndexOfPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name = "postal")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "city")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name = "country")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(stmt = _stmt, name = "email")
        val _columnIndexOfBillingStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingStreet")
        val _columnIndexOfBillingPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingPostal")
        val _columnIndexOfBillingCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingCity")
        val _columnIndexOfBillingCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingCountry")
        val _columnIndexOfBillingFax: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingFax")
        val _columnIndexOfAllowedToStartSession: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "allowedToStartSession")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "paymentMethod")
        val _result: Parking4411CustomerDto
        // As in getById, only the first row is used; a row id identifies at most one row.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(index = _columnIndexOfId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(index = _columnIndexOfNumber)
          val _tmpType: String
          _tmpType = _stmt.getText(index = _columnIndexOfType)
          val _tmpFirstName: String?
          if (_stmt.isNull(index = _columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(index = _columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(index = _columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(index = _columnIndexOfLastName)
          }
          val _tmpCompany: String?
          if (_stmt.isNull(index = _columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(index = _columnIndexOfCompany)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(index = _columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(index = _columnIndexOfStreet)
          }
          val _tmpPostal: String?
          if (_stmt.isNull(index = _columnIndexOfPostal)) {
            _tmpPostal = null
          } else {
            _tmpPostal = _stmt.getText(index = _columnIndexOfPostal)
          }
          val _tmpCity: String?
          if (_stmt.isNull(index = _columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(index = _columnIndexOfCity)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(index = _columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(index = _columnIndexOfCountry)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(index = _columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(index = _columnIndexOfEmail)
          }
          val _tmpBillingStreet: String?
          if (_stmt.isNull(index = _columnIndexOfBillingStreet)) {
            _tmpBillingStreet = null
          } else {
            _tmpBillingStreet = _stmt.getText(index = _columnIndexOfBillingStreet)
          }
          val _tmpBillingPostal: String?
          if (_stmt.isNull(index = _columnIndexOfBillingPostal)) {
            _tmpBillingPostal = null
          } else {
            _tmpBillingPostal = _stmt.getText(index = _columnIndexOfBillingPostal)
          }
          val _tmpBillingCity: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCity)) {
            _tmpBillingCity = null
          } else {
            _tmpBillingCity = _stmt.getText(index = _columnIndexOfBillingCity)
          }
          val _tmpBillingCountry: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCountry)) {
            _tmpBillingCountry = null
          } else {
            _tmpBillingCountry = _stmt.getText(index = _columnIndexOfBillingCountry)
          }
          val _tmpBillingFax: String?
          if (_stmt.isNull(index = _columnIndexOfBillingFax)) {
            _tmpBillingFax = null
          } else {
            _tmpBillingFax = _stmt.getText(index = _columnIndexOfBillingFax)
          }
          val _tmpAllowedToStartSession: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(index = _columnIndexOfAllowedToStartSession).toInt()
          _tmpAllowedToStartSession = _tmp != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(index = _columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(index = _columnIndexOfPaymentMethod)
          }
          _result =
              Parking4411CustomerDto(id = _tmpId, number = _tmpNumber, type = _tmpType, firstName =
              _tmpFirstName, lastName = _tmpLastName, company = _tmpCompany, street =
              _tmpStreet, postal = _tmpPostal, city = _tmpCity, country = _tmpCountry, email =
              _tmpEmail, billingStreet = _tmpBillingStreet, billingPostal = _tmpBillingPostal,
              billingCity = _tmpBillingCity, billingCountry = _tmpBillingCountry, billingFax =
              _tmpBillingFax, allowedToStartSession = _tmpAllowedToStartSession, paymentMethod =
              _tmpPaymentMethod)
        } else {
          // An unknown row id throws here instead of returning null, so callers must pass an id
          // that is still stored.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.domain.model.Parking4411CustomerDto>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the customer of the given type, re-querying after writes to the table; the query itself
   * lives in the companion's getCustomersByType, which runs on the connection createFlow supplies.
   */
  public override fun getByType(type: String): Flow<Parking4411CustomerDto> {
    return createFlow(db = __db, inTransaction = false, tableNames =
        arrayOf("parking4411customerdto")) { _connection ->
      getCustomersByType(type, _connection)
    }
  }

  /**
   * Connection-level bodies that take the connection, and for the adapter calls the dao, as
   * arguments; none of them opens a transaction, so the caller decides whether one is active.
   */
  public companion object {
    /** The transaction bodies of insert, insertAll and delete, on a connection. */
    internal fun insert(dao: CustomerDao_Impl, customer: Parking4411CustomerDto, connection: SQLiteConnection): Long =
        dao.__insertAdapterOfParking4411CustomerDto.insertAndReturnId(connection, customer)

    /**
     * Returns one row id per customer in input order; an empty list inserts nothing.
     */
    internal fun insertAll(dao: CustomerDao_Impl, customers: List<Parking4411CustomerDto>, connection: SQLiteConnection): List<Long> =
        dao.__insertAdapterOfParking4411CustomerDto.insertAndReturnIdsList(connection, customers)

    /**
     * Returns how many rows the DELETE removed: 1 when a row had the customer's id, 0 when none
     * did.
     */
    internal fun delete(dao: CustomerDao_Impl, customer: Parking4411CustomerDto, connection: SQLiteConnection): Int =
        dao.__deleteAdapterOfParking4411CustomerDto.handle(connection, customer)

    /** The transaction body of deleteAll, on a connection. */
    internal fun deleteAll_(_connection: SQLiteConnection) {
      // No WHERE clause, so every row in the table is removed.
      val _sql: String = "DELETE FROM parking4411customerdto"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A DELETE returns no rows, so a single step finishes it.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads one customer whose type column equals the argument; the caller's connection is used as
     * is and the statement is closed before returning.
     */
    internal fun getCustomersByType(type: String, _connection: SQLiteConnection): Parking4411CustomerDto {
      // type is matched with = on text, so the comparison is exact and case-sensitive under
      // SQLite's default collation.
      val _sql: String = "SELECT * FROM parking4411customerdto WHERE type = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      return try {
        var _argIndex: Int = 1
        // The type string is bound as a parameter at position 1, so its contents are never spliced
        // into the SQL text.
        _stmt.bindText(index = _argIndex, value = type)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(stmt = _stmt, name = "id")
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(stmt = _stmt, name = "number")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(stmt = _stmt, name = "type")
        val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "firstName")
        val _columnIndexOfLastName: Int = getColumnIndexOrThrow(stmt = _stmt, name = "lastName")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(stmt = _stmt, name = "company")
        val _columnIndexOfStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name = "street")
        val _columnIndexOfPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name = "postal")
        val _columnIndexOfCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "city")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name = "country")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(stmt = _stmt, name = "email")
        val _columnIndexOfBillingStreet: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingStreet")
        val _columnIndexOfBillingPostal: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingPostal")
        val _columnIndexOfBillingCity: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingCity")
        val _columnIndexOfBillingCountry: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "billingCountry")
        val _columnIndexOfBillingFax: Int = getColumnIndexOrThrow(stmt = _stmt, name = "billingFax")
        val _columnIndexOfAllowedToStartSession: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "allowedToStartSession")
        val _columnIndexOfPaymentMethod: Int = getColumnIndexOrThrow(stmt = _stmt, name =
            "paymentMethod")
        val _result: Parking4411CustomerDto
        // Only the first matching row is turned into a result; when several customers share a
        // type, the one returned depends on SQLite's row order since the query has no ORDER BY.
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(index = _columnIndexOfId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(index = _columnIndexOfNumber)
          val _tmpType: String
          _tmpType = _stmt.getText(index = _columnIndexOfType)
          val _tmpFirstName: String?
          if (_stmt.isNull(index = _columnIndexOfFirstName)) {
            _tmpFirstName = null
          } else {
            _tmpFirstName = _stmt.getText(index = _columnIndexOfFirstName)
          }
          val _tmpLastName: String?
          if (_stmt.isNull(index = _columnIndexOfLastName)) {
            _tmpLastName = null
          } else {
            _tmpLastName = _stmt.getText(index = _columnIndexOfLastName)
          }
          val _tmpCompany: String?
          if (_stmt.isNull(index = _columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(index = _columnIndexOfCompany)
          }
          val _tmpStreet: String?
          if (_stmt.isNull(index = _columnIndexOfStreet)) {
            _tmpStreet = null
          } else {
            _tmpStreet = _stmt.getText(index = _columnIndexOfStreet)
          }
          val _tmpPostal: String?
          if (_stmt.isNull(index = _columnIndexOfPostal)) {
            _tmpPostal = null
          } else {
            _tmpPostal = _stmt.getText(index = _columnIndexOfPostal)
          }
          val _tmpCity: String?
          if (_stmt.isNull(index = _columnIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(index = _columnIndexOfCity)
          }
          val _tmpCountry: String?
          if (_stmt.isNull(index = _columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(index = _columnIndexOfCountry)
          }
          val _tmpEmail: String?
          if (_stmt.isNull(index = _columnIndexOfEmail)) {
            _tmpEmail = null
          } else {
            _tmpEmail = _stmt.getText(index = _columnIndexOfEmail)
          }
          val _tmpBillingStreet: String?
          if (_stmt.isNull(index = _columnIndexOfBillingStreet)) {
            _tmpBillingStreet = null
          } else {
            _tmpBillingStreet = _stmt.getText(index = _columnIndexOfBillingStreet)
          }
          val _tmpBillingPostal: String?
          if (_stmt.isNull(index = _columnIndexOfBillingPostal)) {
            _tmpBillingPostal = null
          } else {
            _tmpBillingPostal = _stmt.getText(index = _columnIndexOfBillingPostal)
          }
          val _tmpBillingCity: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCity)) {
            _tmpBillingCity = null
          } else {
            _tmpBillingCity = _stmt.getText(index = _columnIndexOfBillingCity)
          }
          val _tmpBillingCountry: String?
          if (_stmt.isNull(index = _columnIndexOfBillingCountry)) {
            _tmpBillingCountry = null
          } else {
            _tmpBillingCountry = _stmt.getText(index = _columnIndexOfBillingCountry)
          }
          val _tmpBillingFax: String?
          if (_stmt.isNull(index = _columnIndexOfBillingFax)) {
            _tmpBillingFax = null
          } else {
            _tmpBillingFax = _stmt.getText(index = _columnIndexOfBillingFax)
          }
          val _tmpAllowedToStartSession: Boolean
          val _tmp: Int
          // Same flag decoding as the other readers: any non-zero low 32 bits read as true, 0 as
          // false.
          _tmp = _stmt.getLong(index = _columnIndexOfAllowedToStartSession).toInt()
          _tmpAllowedToStartSession = _tmp != 0
          val _tmpPaymentMethod: String?
          if (_stmt.isNull(index = _columnIndexOfPaymentMethod)) {
            _tmpPaymentMethod = null
          } else {
            _tmpPaymentMethod = _stmt.getText(index = _columnIndexOfPaymentMethod)
          }
          _result =
              Parking4411CustomerDto(id = _tmpId, number = _tmpNumber, type = _tmpType, firstName =
              _tmpFirstName, lastName = _tmpLastName, company = _tmpCompany, street =
              _tmpStreet, postal = _tmpPostal, city = _tmpCity, country = _tmpCountry, email =
              _tmpEmail, billingStreet = _tmpBillingStreet, billingPostal = _tmpBillingPostal,
              billingCity = _tmpBillingCity, billingCountry = _tmpBillingCountry, billingFax =
              _tmpBillingFax, allowedToStartSession = _tmpAllowedToStartSession, paymentMethod =
              _tmpPaymentMethod)
        } else {
          // No customer of that type throws IllegalStateException, which reaches the collector of
          // getByType's Flow.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.domain.model.Parking4411CustomerDto>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Empty because every column maps to Long, String or Boolean, which need no type converter to
     * bind or read.
     */
    public val requiredConverters: List<KClass<*>>
      get() = emptyList()
  }
}

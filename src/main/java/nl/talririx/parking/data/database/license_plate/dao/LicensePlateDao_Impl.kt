/*
 * Maps Parking4411LicensePlateDto objects to and from rows of one SQLite table through a
 * RoomDatabase, and matches rows by the pair of number and country. Four statement adapters, built
 * once in init, bind an entity's five fields for insert, delete, update and upsert. The public
 * write methods run these adapters inside a writable transaction through performBlocking. Reads go
 * through private companion functions that prepare a SELECT, bind its arguments, step through the
 * rows and rebuild DTOs, closing each statement in a finally block. Flow-returning reads are
 * wrapped in createFlow with the table name, so they re-run when that table changes; getById runs
 * once.
 */
package nl.talririx.parking.data.database.license_plate.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.data.database.converters.DateTypeConverter
import nl.talririx.parking.data.model.Parking4411LicensePlateDto

/**
 * Holds only the database handle and the four adapters, and each call borrows a connection from
 * __db for that call alone, so no prepared statement outlives a single method.
 */
class LicensePlateDao_Impl(
  private val __db: RoomDatabase,
) : LicensePlateDao {
  /**
   * Plain insert whose OR ABORT clause turns a constraint conflict, such as an already stored row,
   * into an exception instead of a replacement; insert and the companion's insert and insertAll
   * use it.
   */
  private val insertAdapter: EntityInsertAdapter<Parking4411LicensePlateDto>

  /**
   * Deletes the row whose number and country equal the entity's; the entity's other fields play no
   * part in the match.
   */
  private val deleteAdapter: EntityDeleteOrUpdateAdapter<Parking4411LicensePlateDto>

  /**
   * Rewrites all five columns of the row found by the entity's own number and country.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<Parking4411LicensePlateDto>

  /**
   * Pairs an insert with an update: Room tries the insert first and runs the update when the
   * insert fails on a uniqueness conflict.
   */
  private val upsertAdapter: EntityUpsertAdapter<Parking4411LicensePlateDto>
  init {
    this.insertAdapter = object : EntityInsertAdapter<Parking4411LicensePlateDto>() {
      // The column order in this list fixes parameter positions 1 to 5, and bind below must follow
      // the same order.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `Parking4411LicensePlateDto` (`number`,`name`,`country`,`isCompanyCar`,`lastUsed`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411LicensePlateDto) {
        statement.bindText(1, entity.number)
        // name is optional: null binds SQL NULL, which is why every reader checks isNull before
        // calling getText on this column.
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        statement.bindText(3, entity.country)
        // The Boolean is stored as 1 or 0, and the readers turn any nonzero value back into true.
        val _tmp: Int = if (entity.isCompanyCar) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        // A null lastUsed skips the converter and binds SQL NULL; otherwise the Date is stored as
        // the Long that DateTypeConverter.toTimeStamp returns.
        val _tmpLastUsed: Long? = entity.lastUsed?.let{ DateTypeConverter.toTimeStamp(it) }
        if (_tmpLastUsed == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastUsed)
        }
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<Parking4411LicensePlateDto>() {
      // Only positions 1 and 2 are bound, so a DTO needs just the right number and country to
      // delete its row.
      protected override fun createQuery(): String = "DELETE FROM `Parking4411LicensePlateDto` WHERE `number` = ? AND `country` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411LicensePlateDto) {
        statement.bindText(1, entity.number)
        statement.bindText(2, entity.country)
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<Parking4411LicensePlateDto>() {
      // Parameters 6 and 7 locate the row and take the same number and country as 1 and 3, so this
      // statement can change name, isCompanyCar and lastUsed but never moves a row to a new number
      // or country; a DTO with a changed number matches no row and updates nothing.
      protected override fun createQuery(): String = "UPDATE OR ABORT `Parking4411LicensePlateDto` SET `number` = ?,`name` = ?,`country` = ?,`isCompanyCar` = ?,`lastUsed` = ? WHERE `number` = ? AND `country` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411LicensePlateDto) {
        statement.bindText(1, entity.number)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        statement.bindText(3, entity.country)
        val _tmp: Int = if (entity.isCompanyCar) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpLastUsed: Long? = entity.lastUsed?.let{ DateTypeConverter.toTimeStamp(it) }
        if (_tmpLastUsed == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastUsed)
        }
        statement.bindText(6, entity.number)
        statement.bindText(7, entity.country)
      }
    }
    this.upsertAdapter = EntityUpsertAdapter<Parking4411LicensePlateDto>(object : EntityInsertAdapter<Parking4411LicensePlateDto>() {
      // Unlike insertAdapter this uses plain INSERT, whose default SQLite conflict action ABORT
      // raises the error that sends the upsert to its update half.
      protected override fun createQuery(): String = "INSERT INTO `Parking4411LicensePlateDto` (`number`,`name`,`country`,`isCompanyCar`,`lastUsed`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411LicensePlateDto) {
        statement.bindText(1, entity.number)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        statement.bindText(3, entity.country)
        val _tmp: Int = if (entity.isCompanyCar) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpLastUsed: Long? = entity.lastUsed?.let{ DateTypeConverter.toTimeStamp(it) }
        if (_tmpLastUsed == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastUsed)
        }
      }
    }, object : EntityDeleteOrUpdateAdapter<Parking4411LicensePlateDto>() {
      // Same bind layout as updateAdapter: five new values first, then number and country again to
      // find the row being replaced.
      protected override fun createQuery(): String = "UPDATE `Parking4411LicensePlateDto` SET `number` = ?,`name` = ?,`country` = ?,`isCompanyCar` = ?,`lastUsed` = ? WHERE `number` = ? AND `country` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Parking4411LicensePlateDto) {
        statement.bindText(1, entity.number)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpName)
        }
        statement.bindText(3, entity.country)
        val _tmp: Int = if (entity.isCompanyCar) 1 else 0
        statement.bindLong(4, _tmp.toLong())
        val _tmpLastUsed: Long? = entity.lastUsed?.let{ DateTypeConverter.toTimeStamp(it) }
        if (_tmpLastUsed == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpLastUsed)
        }
        statement.bindText(6, entity.number)
        statement.bindText(7, entity.country)
      }
    })
  }

  /**
   * The flags ask for a writable connection inside a transaction; the result is the new row's id,
   * and a duplicate makes the exception propagate out of this call.
   */
  public override fun insert(licensePlateDto: Parking4411LicensePlateDto): Long {
    return performBlocking(__db, false, true) { _connection -> insertEntity(licensePlateDto, _connection) }
  }

  /**
   * Returns what upsertAndReturnId gives for the single entity, whichever of the insert or update
   * paths ran.
   */
  public override fun upsert(licensePlateDto: Parking4411LicensePlateDto): Long {
    return performBlocking(__db, false, true) { _connection -> upsertEntity(licensePlateDto, _connection) }
  }

  /**
   * All items share one transaction, so a failure on any item propagates out of the whole call;
   * ids come back in the same order as the input list.
   */
  public override fun insert(licensePlateDtos: List<Parking4411LicensePlateDto>): List<Long> {
    return performBlocking(__db, false, true) { _connection -> insertEntities(licensePlateDtos, _connection) }
  }

  /**
   * Each entity in the list goes through the insert-then-update path on its own, all inside the
   * same transaction.
   */
  public override fun upsert(licensePlateDtos: List<Parking4411LicensePlateDto>): List<Long> {
    return performBlocking(__db, false, true) { _connection -> upsertEntities(licensePlateDtos, _connection) }
  }

  /**
   * The removed-row count from deleteEntity is dropped, so deleting a plate that is not stored is
   * silent and raises no error.
   */
  public override fun delete(licensePlateDto: Parking4411LicensePlateDto): Unit {
    performBlocking(__db, false, true) { _connection -> deleteEntity(licensePlateDto, _connection) }
  }

  /**
   * The changed-row count is dropped here as well; an entity that matches no row leaves the table
   * unchanged without any error.
   */
  public override fun update(licensePlateDto: Parking4411LicensePlateDto): Unit {
    performBlocking(__db, false, true) { _connection -> updateEntity(licensePlateDto, _connection) }
  }

  /**
   * createFlow re-runs selectAll whenever the named table is invalidated, so collectors receive a
   * fresh full list after each write; SQLite table names are case-insensitive, so the lowercase
   * name refers to the same table.
   */
  public override fun getAll(): Flow<List<Parking4411LicensePlateDto>> {
    return createFlow(__db, false, arrayOf("parking4411licenseplatedto")) { _connection ->
      selectAll(_connection)
    }
  }

  /**
   * Runs once, read-only and outside a transaction, and returns null when no row has that number
   * and country, unlike getByIdFlow.
   */
  public override fun getById(id: String, country: String): Parking4411LicensePlateDto? {
    return performBlocking(__db, true, false) { _connection -> selectById(id, country, _connection) }
  }

  /**
   * The Flow emits the row again after each table change, but if the plate is missing, or is
   * deleted later, selectByIdFlow throws and the Flow fails instead of emitting null.
   */
  public override fun getByIdFlow(id: String, country: String): Flow<Parking4411LicensePlateDto> {
    return createFlow(__db, false, arrayOf("parking4411licenseplatedto")) { _connection ->
      selectByIdFlow(id, country, _connection)
    }
  }

  /**
   * Matches name by plain equality with no pattern; rows whose name is NULL never match, since =
   * against NULL is never true.
   */
  public override fun getByName(name: String): Flow<List<Parking4411LicensePlateDto>> {
    return createFlow(__db, false, arrayOf("parking4411licenseplatedto")) { _connection ->
      selectByName(name, _connection)
    }
  }

  public override fun getByRowIds(rowIds: List<Long>): Flow<List<Parking4411LicensePlateDto>> {
    // The SQL is built once, when the Flow is created, with one placeholder per id: for rowIds [4,
    // 9, 12] it ends in IN (?,?,?), and readByRowIds binds 4, 9 and 12 to positions 1 to 3 on
    // every re-run.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM parking4411licenseplatedto WHERE rowId IN (")
    appendPlaceholders(_stringBuilder, rowIds.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // There is no ORDER BY, so rows arrive in whatever order SQLite returns them and not
    // necessarily in the order of rowIds; ids with no row are left out without error.
    return createFlow(__db, false, arrayOf("parking4411licenseplatedto")) { _connection ->
      readByRowIds(_sql, rowIds, _connection)
    }
  }

  /**
   * rowId is an Int widened to Long for binding; a missing row makes readByRowId throw, and that
   * exception fails the Flow.
   */
  public override fun getByRowId(rowId: Int): Flow<Parking4411LicensePlateDto> {
    val _sql: String = "SELECT * FROM parking4411licenseplatedto WHERE rowId = ?"
    return createFlow(__db, false, arrayOf("parking4411licenseplatedto")) { _connection ->
      readByRowId(_sql, rowId, _connection)
    }
  }

  /**
   * Removes every stored plate inside one transaction and reports no count.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    deleteAllRows(_connection)
  }

  /**
   * Matches on number only, so a number stored under several countries is removed for all of them;
   * for example, AB-12 stored under two countries gives a return value of 2.
   */
  public override fun deleteByLicensePlateNumber(licensePlate: String): Int {
    return performBlocking(__db, false, true) { _connection ->
      deleteRowsByNumber(licensePlate, _connection)
    }
  }

  /**
   * Returns the id of the newly inserted row.
   */
  private fun insertEntity(dto: Parking4411LicensePlateDto, connection: SQLiteConnection): Long =
      insertAdapter.insertAndReturnId(connection, dto)

  private fun insertEntities(dtos: List<Parking4411LicensePlateDto>, connection: SQLiteConnection):
      List<Long> = insertAdapter.insertAndReturnIdsList(connection, dtos)

  /**
   * Returns how many rows the delete removed, which is 0 when nothing matches the number and
   * country.
   */
  private fun deleteEntity(dto: Parking4411LicensePlateDto, connection: SQLiteConnection): Int =
      deleteAdapter.handle(connection, dto)

  /**
   * Returns how many rows the update changed, which is 0 when nothing matches the entity's number
   * and country.
   */
  private fun updateEntity(dto: Parking4411LicensePlateDto, connection: SQLiteConnection): Int =
      updateAdapter.handle(connection, dto)

  private fun upsertEntity(dto: Parking4411LicensePlateDto, connection: SQLiteConnection): Long =
      upsertAdapter.upsertAndReturnId(connection, dto)

  private fun upsertEntities(dtos: List<Parking4411LicensePlateDto>, connection:
      SQLiteConnection): List<Long> = upsertAdapter.upsertAndReturnIdsList(connection, dtos)

  /**
   * Holds the SQL bodies as functions that take a connection and read no instance state; the
   * functions that need an adapter take the dao as a parameter.
   */
  public companion object {
    /** The bodies of getByRowIds and update, on a connection. */
    @Suppress("UNCHECKED_CAST")
    internal fun storeLicensePlates(_sql: String, rowIds: List<*>, connection: SQLiteConnection): List<Parking4411LicensePlateDto> =
        readByRowIds(_sql, rowIds as List<Long>, connection)

    // Body of update; it takes the dao for its updateAdapter and returns the changed-row count
    // that update itself drops.
    internal fun applyLicensePlateChange(dao: LicensePlateDao_Impl, licensePlateDto: Parking4411LicensePlateDto, connection: SQLiteConnection): Int =
        dao.updateEntity(licensePlateDto, connection)

    /** The bodies of getByName and upsert, on a connection. */
    internal fun readByKey(name: String, connection: SQLiteConnection): List<Parking4411LicensePlateDto> =
        selectByName(name, connection)

    /** The body of getById, on a connection. */
    internal fun queryOnConnection(id: String, country: String, connection: SQLiteConnection): Parking4411LicensePlateDto? =
        selectById(id, country, connection)

    /** The body of getByIdFlow, on a connection. */
    internal fun queryByLicensePlate(id: String, country: String, connection: SQLiteConnection): Parking4411LicensePlateDto =
        selectByIdFlow(id, country, connection)

    // Body of the single upsert; it returns the same id that upsert returns.
    internal fun storeLicensePlate(dao: LicensePlateDao_Impl, licensePlateDto: Parking4411LicensePlateDto, connection: SQLiteConnection): Long =
        dao.upsertEntity(licensePlateDto, connection)

    /** The transaction bodies of insert and delete, on a connection. */
    internal fun insert(dao: LicensePlateDao_Impl, licensePlateDto: Parking4411LicensePlateDto, connection: SQLiteConnection): Long =
        dao.insertEntity(licensePlateDto, connection)

    // Body of insert for a list; a list entry that is already stored throws from the OR ABORT
    // insert.
    internal fun insertAll(dao: LicensePlateDao_Impl, licensePlateDtos: List<Parking4411LicensePlateDto>, connection: SQLiteConnection): List<Long> =
        dao.insertEntities(licensePlateDtos, connection)

    /** The transaction body of upsert(list), on a connection. */
    @Suppress("UNCHECKED_CAST")
    internal fun executeWithList(dao: LicensePlateDao_Impl, licensePlateDtos: List<*>, connection: SQLiteConnection): List<Long> =
        dao.upsertEntities(licensePlateDtos as List<Parking4411LicensePlateDto>, connection)

    // Body of delete; it returns the removed-row count that delete discards.
    internal fun delete(dao: LicensePlateDao_Impl, licensePlateDto: Parking4411LicensePlateDto, connection: SQLiteConnection): Int =
        dao.deleteEntity(licensePlateDto, connection)

    /** The body of deleteAll, on a connection (as NorsavexSessionDao_Impl.runQuery is its clearSessions). */
    internal fun runQuery(connection: SQLiteConnection): Unit = deleteAllRows(connection)

    /** The body of deleteByLicensePlateNumber, on a connection. */
    internal fun performQuery(licensePlate: String, connection: SQLiteConnection): Int =
        deleteRowsByNumber(licensePlate, connection)

    // DateTypeConverter is called directly throughout this class, so this function lists no
    // converter classes.
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Column positions are looked up by name once, before stepping, and getColumnIndexOrThrow
    // fails if the result lacks a column, so the loop does no lookups per row. An empty table
    // yields an empty list, never null.
    private fun selectAll(_connection: SQLiteConnection): List<Parking4411LicensePlateDto> {
      val _sql: String = "SELECT * FROM parking4411licenseplatedto"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfIsCompanyCar: Int = getColumnIndexOrThrow(_stmt, "isCompanyCar")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: MutableList<Parking4411LicensePlateDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411LicensePlateDto
          val _tmpNumber: String
          // number and country are read without a null check, since every write binds them from
          // non-null Strings.
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpIsCompanyCar: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompanyCar).toInt()
          // Any nonzero stored value reads as true: a stored 1 gives true and a stored 0 gives
          // false.
          _tmpIsCompanyCar = _tmp != 0
          val _tmpLastUsed: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUsed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUsed)
          }
          // A NULL column stays null, and a stored Long goes back through
          // DateTypeConverter.fromTimeStamp, the read side of the toTimeStamp call in the
          // adapters.
          _tmpLastUsed = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          _item =
              Parking4411LicensePlateDto(number = _tmpNumber,name = _tmpName,country = _tmpCountry,isCompanyCar = _tmpIsCompanyCar,lastUsed = _tmpLastUsed)
          _result.add(_item)
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or read throws.
        _stmt.close()
      }
    }

    // Uses the same row mapping as selectAll, with name bound to the single parameter; when
    // nothing matches, the result is an empty list.
    private fun selectByName(name: String, _connection: SQLiteConnection):
        List<Parking4411LicensePlateDto> {
      val _sql: String = "SELECT * FROM parking4411licenseplatedto WHERE name = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfIsCompanyCar: Int = getColumnIndexOrThrow(_stmt, "isCompanyCar")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: MutableList<Parking4411LicensePlateDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: Parking4411LicensePlateDto
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpIsCompanyCar: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompanyCar).toInt()
          _tmpIsCompanyCar = _tmp != 0
          val _tmpLastUsed: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUsed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUsed)
          }
          _tmpLastUsed = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          _item =
              Parking4411LicensePlateDto(number = _tmpNumber,name = _tmpName,country = _tmpCountry,isCompanyCar = _tmpIsCompanyCar,lastUsed = _tmpLastUsed)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Reads only the first row that step yields and returns null when the number and country match
    // nothing.
    private fun selectById(
      id: String,
      country: String,
      _connection: SQLiteConnection,
    ): Parking4411LicensePlateDto? {
      // Shares its SQL with selectByIdFlow; only the handling of an empty result differs.
      val _sql: String = "SELECT * FROM parking4411licenseplatedto WHERE number = ? AND country = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, country)
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfIsCompanyCar: Int = getColumnIndexOrThrow(_stmt, "isCompanyCar")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: Parking4411LicensePlateDto?
        if (_stmt.step()) {
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpIsCompanyCar: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompanyCar).toInt()
          _tmpIsCompanyCar = _tmp != 0
          val _tmpLastUsed: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUsed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUsed)
          }
          _tmpLastUsed = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          _result =
              Parking4411LicensePlateDto(number = _tmpNumber,name = _tmpName,country = _tmpCountry,isCompanyCar = _tmpIsCompanyCar,lastUsed = _tmpLastUsed)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Uses the same query and mapping as selectById, but its return type cannot be null, so an
    // empty result throws IllegalStateException instead.
    private fun selectByIdFlow(
      id: String,
      country: String,
      _connection: SQLiteConnection,
    ): Parking4411LicensePlateDto {
      val _sql: String = "SELECT * FROM parking4411licenseplatedto WHERE number = ? AND country = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, country)
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfIsCompanyCar: Int = getColumnIndexOrThrow(_stmt, "isCompanyCar")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: Parking4411LicensePlateDto
        if (_stmt.step()) {
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpIsCompanyCar: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompanyCar).toInt()
          _tmpIsCompanyCar = _tmp != 0
          val _tmpLastUsed: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUsed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUsed)
          }
          _tmpLastUsed = _tmp_1?.let { DateTypeConverter.fromTimeStamp(it) }
          _result =
              Parking4411LicensePlateDto(number = _tmpNumber,name = _tmpName,country = _tmpCountry,isCompanyCar = _tmpIsCompanyCar,lastUsed = _tmpLastUsed)
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.`data`.model.Parking4411LicensePlateDto>.")
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Binds the ids in list order to positions 1 to n, and n must equal the count of placeholders
    // already written into _sql.
    private fun readByRowIds(
      _sql: String,
      rowIds: List<Long>,
      _connection: SQLiteConnection,
    ): List<Parking4411LicensePlateDto> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Each element is unboxed as Long here, so a list passed through storeLicensePlates that
        // holds other types throws ClassCastException at this point.
        for (_item: Long in rowIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfIsCompanyCar: Int = getColumnIndexOrThrow(_stmt, "isCompanyCar")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: MutableList<Parking4411LicensePlateDto> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Parking4411LicensePlateDto
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpIsCompanyCar: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompanyCar).toInt()
          _tmpIsCompanyCar = _tmp != 0
          val _tmpLastUsed: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUsed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUsed)
          }
          _tmpLastUsed = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          _item_1 =
              Parking4411LicensePlateDto(number = _tmpNumber,name = _tmpName,country = _tmpCountry,isCompanyCar = _tmpIsCompanyCar,lastUsed = _tmpLastUsed)
          _result.add(_item_1)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // Expects exactly one matching row: the first row found is mapped, and an empty result throws.
    private fun readByRowId(
      _sql: String,
      rowId: Int,
      _connection: SQLiteConnection,
    ): Parking4411LicensePlateDto {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, rowId.toLong())
        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_stmt, "number")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfIsCompanyCar: Int = getColumnIndexOrThrow(_stmt, "isCompanyCar")
        val _columnIndexOfLastUsed: Int = getColumnIndexOrThrow(_stmt, "lastUsed")
        val _result: Parking4411LicensePlateDto
        if (_stmt.step()) {
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCountry: String
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          val _tmpIsCompanyCar: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCompanyCar).toInt()
          _tmpIsCompanyCar = _tmp != 0
          val _tmpLastUsed: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfLastUsed)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfLastUsed)
          }
          _tmpLastUsed = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          _result =
              Parking4411LicensePlateDto(number = _tmpNumber,name = _tmpName,country = _tmpCountry,isCompanyCar = _tmpIsCompanyCar,lastUsed = _tmpLastUsed)
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.`data`.model.Parking4411LicensePlateDto>.")
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    // A single step runs the DELETE, and no count is read afterwards.
    private fun deleteAllRows(_connection: SQLiteConnection) {
      val _sql: String = "DELETE FROM parking4411licenseplatedto"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun deleteRowsByNumber(licensePlate: String, _connection: SQLiteConnection): Int {
      val _sql: String = "DELETE FROM parking4411licenseplatedto WHERE number = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, licensePlate)
        _stmt.step()
        // getTotalChangedRows asks the connection for the rows changed by the most recent
        // statement, which is this DELETE, since it runs right after step on the same connection.
        return getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }
}

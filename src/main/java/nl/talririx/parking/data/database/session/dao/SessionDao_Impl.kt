/*
 * Implements SessionDao over a RoomDatabase. It writes Parking4411Session rows through one insert
 * adapter and reads sessions together with their optional Parking4411SessionDetails row. Each read
 * first prepares a session query and steps through it once to collect session ids into a
 * LongSparseArray. It then resets the statement, fills that array with one batched IN query on the
 * details table, and steps again to build SessionAndDetails objects that look up their details by
 * id. Flow reads re-run when either table changes, and the paging source uses the same mapping for
 * each page. Writes block inside a transaction.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.collection.LongSparseArray
import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import nl.talririx.parking.data.database.converters.DateTypeConverter
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411SessionDetails

import java.util.Date

/**
 * Holds only the database handle and the insert adapter. Every query method prepares and closes
 * its own statement, so an instance keeps no per-query state between calls and can be shared by
 * concurrent readers.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class SessionDao_Impl(
  __db: RoomDatabase,
) : SessionDao {
  /**
   * Every blocking, suspending and flow call goes through this database, which supplies the
   * SQLiteConnection that each query body receives.
   */
  private val __db: RoomDatabase

  /**
   * Shared by both insert overloads. Its SQL and its bind order fix the column-to-parameter
   * mapping for all session writes.
   */
  private val __insertAdapterOfParking4411Session: EntityInsertAdapter<Parking4411Session>
  init {
    this.__db = __db
    this.__insertAdapterOfParking4411Session = object : EntityInsertAdapter<Parking4411Session>() {
      // OR REPLACE means a row that clashes with a stored row on a unique or primary key replaces
      // it instead of failing the insert. The nine placeholders are numbered 1 to 9 in the listed
      // column order, and bind must follow that order exactly.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Parking4411Session` (`type`,`id`,`customer`,`timeStart`,`timeStop`,`status`,`cost`,`sessionCost`,`transactionCost`) VALUES (?,?,?,?,?,?,?,?,?)"

      // Fills the placeholders from one entity. Non-null fields are bound directly, and each
      // nullable field falls back to bindNull, so SQL NULL is stored rather than a sentinel value.
      protected override fun bind(statement: SQLiteStatement, entity: Parking4411Session) {
        statement.bindText(1, entity.type)
        // SQLiteStatement only binds integers as Long, so the Int id is widened here and narrowed
        // again with toInt when read back.
        statement.bindLong(2, entity.id.toLong())
        statement.bindText(3, entity.customer)
        // timeStart is non-null, so it is converted unconditionally. timeStop below may be absent
        // and then becomes NULL, which every reader turns back into a null Date.
        statement.bindLong(4, DateTypeConverter.toTimeStamp(entity.timeStart))
        val _tmpTimeStop: Long? = entity.timeStop?.let{ DateTypeConverter.toTimeStamp(it) }
        if (_tmpTimeStop == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpTimeStop)
        }
        statement.bindText(6, entity.status)
        // The three cost fields are Int? values stored as integers or NULL. For example, cost =
        // 250 binds 250L at position 7, while cost = null binds NULL at position 7. sessionCost
        // and transactionCost follow the same pattern at positions 8 and 9.
        val _tmpCost: Int? = entity.cost
        if (_tmpCost == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpCost.toLong())
        }
        val _tmpSessionCost: Int? = entity.sessionCost
        if (_tmpSessionCost == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpSessionCost.toLong())
        }
        val _tmpTransactionCost: Int? = entity.transactionCost
        if (_tmpTransactionCost == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpTransactionCost.toLong())
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction and blocks the calling thread until it
   * finishes. The Long comes from insertAndReturnId, called through the companion's insertSession,
   * which reaches this instance's private adapter.
   */
  public override fun insert(result: Parking4411Session): Long = performBlocking(__db, false, true) { _connection ->
    insertSession(this, result, _connection)
  }

  /**
   * All entities are written within one transaction, so an exception part-way through leaves none
   * of the batch committed. The returned list has one id per entity in input order, and an empty
   * input list inserts nothing.
   */
  public override fun insert(result: List<Parking4411Session>): List<Long> = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfParking4411Session.insertAndReturnIdsList(_connection, result)
  }

  /**
   * Fills the given map in place. Its keys are session ids that the caller has already put in with
   * null values. Afterwards, each key with a matching details row maps to that row and the rest
   * stay null. Callers read details from the map once this returns, so the keys must be added
   * before the call.
   */
  private fun __fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection: SQLiteConnection, _map: LongSparseArray<Parking4411SessionDetails?>): Unit {
    // With no keys there is nothing to look up, and returning here avoids preparing a query with
    // an empty IN list.
    if (_map.isEmpty()) {
      return 
    }
    // Large key sets are fetched in chunks of at most 999 bound parameters.
    if (_map.size() > 999) {
      // recursiveFetchLongSparseArray splits the keys into sub-maps, runs this method on each and
      // copies the filled values back into the original map. For example, 2 500 keys run three
      // queries of 999, 999 and 502 ids, each under SQLite's long-standing default cap on bound
      // parameters.
      recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
        __fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _tmpMap)
      }
      return 
    }
    // The SQL is built on each call because the number of placeholders equals the number of keys.
    // For example, 3 keys give "IN (?,?,?)".
    val _sql: String = buildString {
      append("SELECT `sessionId`,`type`,`timeAutoStop`,`licensePlate`,`licensePlateName`,`ticketNumber`,`partner`,`partnerId`,`dayTicket`,`freeSession`,`locationCode`,`rateInfo` FROM `Parking4411SessionDetails` WHERE `sessionId` IN (")
      val _inputSize: Int = _map.size()
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binds keys in map index order to placeholders 1..n. LongSparseArray keeps its keys sorted,
    // so the ids bind in ascending order.
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is found by name. If it is not in the result, the method returns with every
      // value left null, and the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sessionId")
      if (_itemKeyIndex == -1) {
        return 
      }
      // These fixed positions mirror the column order of the SELECT above. Reordering or adding
      // columns there means updating them here, or fields would be read from the wrong column.
      val _cursorIndexOfSessionId: Int = 0
      val _cursorIndexOfType: Int = 1
      val _cursorIndexOfTimeAutoStop: Int = 2
      val _cursorIndexOfLicensePlate: Int = 3
      val _cursorIndexOfLicensePlateName: Int = 4
      val _cursorIndexOfTicketNumber: Int = 5
      val _cursorIndexOfPartner: Int = 6
      val _cursorIndexOfPartnerId: Int = 7
      val _cursorIndexOfDayTicket: Int = 8
      val _cursorIndexOfFreeSession: Int = 9
      val _cursorIndexOfLocationCode: Int = 10
      val _cursorIndexOfRateInfo: Int = 11
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Rows whose sessionId was not requested are skipped. If two rows shared a sessionId, the
        // later one would overwrite the earlier one in the map.
        if (_map.containsKey(_key)) {
          val _item_1: Parking4411SessionDetails
          val _tmpSessionId: Int
          // Integer columns come back as Long and are narrowed with toInt to match the Int fields
          // of the model.
          _tmpSessionId = _stmt.getLong(_cursorIndexOfSessionId).toInt()
          val _tmpType: String
          _tmpType = _stmt.getText(_cursorIndexOfType)
          val _tmpTimeAutoStop: Date?
          val _tmp: Long?
          if (_stmt.isNull(_cursorIndexOfTimeAutoStop)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfTimeAutoStop)
          }
          _tmpTimeAutoStop = _tmp?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpLicensePlate: String
          _tmpLicensePlate = _stmt.getText(_cursorIndexOfLicensePlate)
          val _tmpLicensePlateName: String?
          if (_stmt.isNull(_cursorIndexOfLicensePlateName)) {
            _tmpLicensePlateName = null
          } else {
            _tmpLicensePlateName = _stmt.getText(_cursorIndexOfLicensePlateName)
          }
          val _tmpTicketNumber: String?
          if (_stmt.isNull(_cursorIndexOfTicketNumber)) {
            _tmpTicketNumber = null
          } else {
            _tmpTicketNumber = _stmt.getText(_cursorIndexOfTicketNumber)
          }
          val _tmpPartner: String
          _tmpPartner = _stmt.getText(_cursorIndexOfPartner)
          val _tmpPartnerId: Int
          _tmpPartnerId = _stmt.getLong(_cursorIndexOfPartnerId).toInt()
          val _tmpDayTicket: Boolean
          // Booleans are stored as integers, and any non-zero value reads as true. For example, 1
          // gives true and 0 gives false; dayTicket below and freeSession follow the same rule.
          _tmpDayTicket = _stmt.getLong(_cursorIndexOfDayTicket).toInt() != 0
          val _tmpFreeSession: Boolean
          _tmpFreeSession = _stmt.getLong(_cursorIndexOfFreeSession).toInt() != 0
          val _tmpLocationCode: String
          _tmpLocationCode = _stmt.getText(_cursorIndexOfLocationCode)
          val _tmpRateInfo: String?
          if (_stmt.isNull(_cursorIndexOfRateInfo)) {
            _tmpRateInfo = null
          } else {
            _tmpRateInfo = _stmt.getText(_cursorIndexOfRateInfo)
          }
          // The constructor takes its twelve values by position, so this argument order must match
          // the declared parameter order of Parking4411SessionDetails.
          _item_1 = Parking4411SessionDetails(_tmpSessionId,_tmpType,_tmpTimeAutoStop,_tmpLicensePlate,_tmpLicensePlateName,_tmpTicketNumber,_tmpPartner,_tmpPartnerId,_tmpDayTicket,_tmpFreeSession,_tmpLocationCode,_tmpRateInfo)
          // Replaces the null placeholder that the caller put in for this session id.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      // Closing in finally releases the statement after a normal finish, an early return or an
      // exception while reading.
      _stmt.close()
    }
  }

  /** One chunk of the details fetch (the step recursiveFetchLongSparseArray runs, IncidentScreen's last kind). */
  @Suppress("UNCHECKED_CAST")
  internal fun fetchDetailsRelationship(_connection: SQLiteConnection, _map: LongSparseArray<*>) {
    // The cast is unchecked. A caller passing a map declared for another value type would still
    // receive details objects, and the mismatch would only surface when it reads them.
    __fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _map as LongSparseArray<Parking4411SessionDetails?>)
  }

  /**
   * Deletes every row of the session table in a write transaction. SQLite matches table names
   * case-insensitively, so this lower-case name is the same table the inserts write.
   */
  public override fun clearSessions() {
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM parking4411session"
      // A DELETE returns no rows, so one step runs it; use closes the statement even if the step
      // throws.
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * On each collection, and after each change to either listed table, the whole list is queried
   * again and emitted newest timeStart first. Details changes are watched too because they alter
   * the joined result.
   */
  public override fun getAll(): Flow<List<SessionAndDetails>> {
    return createFlow(__db, false, arrayOf("Parking4411SessionDetails","parking4411Session")) { _connection -> runQuery(this, _connection) }
  }

  public override fun getAllPaginated(): PagingSource<Int, SessionAndDetails> {
    // Uses the same ordering as getAll, so the pages line up with that list: newest start time
    // first.
    val _rawQuery: String = """
        SELECT * FROM parking4411Session ORDER BY timeStart DESC
    """.trimIndent()
    // No arguments are bound here. The paging source derives its own LIMIT and OFFSET query from
    // this one for each page it loads.
    val _statement: RoomRawQuery = RoomRawQuery(_rawQuery)
    // Listing both tables makes a change to either invalidate the source, so the pager reloads.
    // convertRows receives the per-page query with its limit and offset already attached.
    return object : LimitOffsetPagingSource<SessionAndDetails>(_statement, __db, "Parking4411SessionDetails", "parking4411Session") {
      // Reads on a read-only connection without a transaction and suspends instead of blocking.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<SessionAndDetails> = performSuspending(__db, true, false) { _connection ->
        queryRows(limitOffsetQuery, this@SessionDao_Impl, _connection)
      }
    }
  }

  /**
   * Emits the session whose id matches the argument, with its details or null. If the id is
   * missing, error throws an IllegalStateException inside the flow, and that exception reaches the
   * collector. If several rows matched, only the first would be used.
   */
  public override fun getById(id: Int): Flow<SessionAndDetails> {
    val _rawQuery: String = """
        SELECT * FROM parking4411Session WHERE ? = id
    """.trimIndent()
    return createFlow(__db, false, arrayOf("Parking4411SessionDetails","parking4411Session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery)
      try {
        _stmt.bindLong(1, id.toLong())
        // Looking columns up by name with the OrThrow variant fails at once if the table lacks a
        // column, instead of silently reading the wrong position.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "timeStop")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _collectionParking: LongSparseArray<Parking4411SessionDetails?> = LongSparseArray<Parking4411SessionDetails?>()
        // First pass: only ids are collected, each with a null value, so the details fetch can
        // batch them into one query.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _collectionParking.put(_tmpKey, null)
        }
        // Rewinds the statement for the second pass. SQLite keeps the bound id across a reset, so
        // the same row comes back.
        _stmt.reset()
        // Runs on another statement over the same connection while this one is paused, filling the
        // map that the second pass reads from.
        __fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _collectionParking)
        val _result: SessionAndDetails
        // Second pass: if the first pass found no row, this step also finds none, and the else
        // branch throws.
        if (_stmt.step()) {
          val _tmpParking4411Session: Parking4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          val _tmpTimeStop: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStop)
          }
          _tmpTimeStop = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCost: Int?
          if (_stmt.isNull(_columnIndexOfCost)) {
            _tmpCost = null
          } else {
            _tmpCost = _stmt.getLong(_columnIndexOfCost).toInt()
          }
          val _tmpSessionCost: Int?
          if (_stmt.isNull(_columnIndexOfSessionCost)) {
            _tmpSessionCost = null
          } else {
            _tmpSessionCost = _stmt.getLong(_columnIndexOfSessionCost).toInt()
          }
          val _tmpTransactionCost: Int?
          if (_stmt.isNull(_columnIndexOfTransactionCost)) {
            _tmpTransactionCost = null
          } else {
            _tmpTransactionCost = _stmt.getLong(_columnIndexOfTransactionCost).toInt()
          }
          _tmpParking4411Session = Parking4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost)
          val _tmpParking4411SessionDetails: Parking4411SessionDetails?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // get returns null for an id with no details row. For example, session 9 with nothing in
          // the details table yields SessionAndDetails(session9, null).
          _tmpParking4411SessionDetails = _collectionParking.get(_tmpKey_1)
          _result = SessionAndDetails(_tmpParking4411Session,_tmpParking4411SessionDetails)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.`data`.database.session.dao.SessionAndDetails>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches SQLite's implicit rowid, which is what insert returns, so an id from insert can be
   * passed here once narrowed to Int. Missing rows throw as in getById.
   */
  public override fun getByRowId(rowId: Int): Flow<SessionAndDetails> {
    val _rawQuery: String = """
        SELECT * FROM parking4411Session WHERE ? = rowId
    """.trimIndent()
    return createFlow(__db, false, arrayOf("Parking4411SessionDetails","parking4411Session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery)
      try {
        _stmt.bindLong(1, rowId.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "timeStop")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _collectionParking: LongSparseArray<Parking4411SessionDetails?> = LongSparseArray<Parking4411SessionDetails?>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _collectionParking.put(_tmpKey, null)
        }
        // Reset keeps the bound rowid, so the second pass sees the same single row as the first.
        _stmt.reset()
        __fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _collectionParking)
        val _result: SessionAndDetails
        if (_stmt.step()) {
          val _tmpParking4411Session: Parking4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          val _tmpTimeStop: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStop)
          }
          _tmpTimeStop = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCost: Int?
          if (_stmt.isNull(_columnIndexOfCost)) {
            _tmpCost = null
          } else {
            _tmpCost = _stmt.getLong(_columnIndexOfCost).toInt()
          }
          val _tmpSessionCost: Int?
          if (_stmt.isNull(_columnIndexOfSessionCost)) {
            _tmpSessionCost = null
          } else {
            _tmpSessionCost = _stmt.getLong(_columnIndexOfSessionCost).toInt()
          }
          val _tmpTransactionCost: Int?
          if (_stmt.isNull(_columnIndexOfTransactionCost)) {
            _tmpTransactionCost = null
          } else {
            _tmpTransactionCost = _stmt.getLong(_columnIndexOfTransactionCost).toInt()
          }
          _tmpParking4411Session = Parking4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost)
          val _tmpParking4411SessionDetails: Parking4411SessionDetails?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          _tmpParking4411SessionDetails = _collectionParking.get(_tmpKey_1)
          _result = SessionAndDetails(_tmpParking4411Session,_tmpParking4411SessionDetails)
        } else {
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.`data`.database.session.dao.SessionAndDetails>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The SQL is built once, when this is called, with one placeholder per list element. For
   * example, three ids give "IN (?,?,?)". With an empty list, SQLite accepts the empty IN and
   * matches nothing. The result follows SQLite's row order, not the order of rowIds.
   */
  public override fun getByRowIds(rowIds: List<Long>): Flow<List<SessionAndDetails>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM parking4411Session WHERE rowId IN (")
    val _inputSize: Int = rowIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _rawQuery: String = _stringBuilder.toString()
    // Each re-run of the flow binds the same list again into a freshly prepared statement.
    return createFlow(__db, false, arrayOf("Parking4411SessionDetails","parking4411Session")) { _connection -> runQuery(_rawQuery, rowIds, this, _connection) }
  }

  public override fun getRunning(): Flow<List<SessionAndDetails>> {
    // The filtering is done in SQL by getRunningSessions, so only running sessions are collected
    // and joined with their details.
    return createFlow(__db, false, arrayOf("Parking4411SessionDetails","parking4411Session")) { _connection -> getRunningSessions(this, _connection) }
  }

  /**
   * Query and insert bodies live here as plain functions. Each takes the DAO as a parameter so it
   * can reach the private details fetch and the insert adapter.
   */
  public companion object {
    /** The page query of getAllPaginated on one connection (its paging source's convertRows), as the merged query lambda runs it (DispatchFunction1 kind 4). */
    internal fun queryRows(limitOffsetQuery: RoomRawQuery, dao: SessionDao_Impl, _connection: SQLiteConnection): List<SessionAndDetails> {
      // The SQL already contains the page's LIMIT and OFFSET, built by the paging source.
      val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
      // The binding function binds the page's arguments before the first step; stepping without it
      // would run with unbound parameters.
      limitOffsetQuery.getBindingFunction().invoke(_stmt)
      return try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "timeStop")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _collectionParking: LongSparseArray<Parking4411SessionDetails?> = LongSparseArray<Parking4411SessionDetails?>()
        // Collects the ids of this page only, so the details fetch stays limited to the rows being
        // shown.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _collectionParking.put(_tmpKey, null)
        }
        _stmt.reset()
        // Called through the dao parameter because this companion function is not itself bound to
        // an instance.
        dao.__fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _collectionParking)
        val _result: MutableList<SessionAndDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: SessionAndDetails
          val _tmpParking4411Session: Parking4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          val _tmpTimeStop: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStop)
          }
          _tmpTimeStop = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCost: Int?
          if (_stmt.isNull(_columnIndexOfCost)) {
            _tmpCost = null
          } else {
            _tmpCost = _stmt.getLong(_columnIndexOfCost).toInt()
          }
          val _tmpSessionCost: Int?
          if (_stmt.isNull(_columnIndexOfSessionCost)) {
            _tmpSessionCost = null
          } else {
            _tmpSessionCost = _stmt.getLong(_columnIndexOfSessionCost).toInt()
          }
          val _tmpTransactionCost: Int?
          if (_stmt.isNull(_columnIndexOfTransactionCost)) {
            _tmpTransactionCost = null
          } else {
            _tmpTransactionCost = _stmt.getLong(_columnIndexOfTransactionCost).toInt()
          }
          _tmpParking4411Session = Parking4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost)
          val _tmpParking4411SessionDetails: Parking4411SessionDetails?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // Looks up the details filled in above. An id with no details row gives null, which
          // SessionAndDetails accepts.
          _tmpParking4411SessionDetails = _collectionParking.get(_tmpKey_1)
          _item = SessionAndDetails(_tmpParking4411Session,_tmpParking4411SessionDetails)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /** The single-row insert on one connection (the body of insert(result)), as the merged write lambda runs it. */
    internal fun insertSession(dao: SessionDao_Impl, result: Parking4411Session, _connection: SQLiteConnection): Long =
      dao.__insertAdapterOfParking4411Session.insertAndReturnId(_connection, result)

    /** The query step of getAll on one connection (the body of its flow), as the merged query lambda runs it (DispatchingCallback kind 7). */
    internal fun runQuery(dao: SessionDao_Impl, _connection: SQLiteConnection): List<SessionAndDetails> {
    // Sorting in SQL on the stored timestamps puts the newest start time first.
    val _rawQuery: String = """
        SELECT * FROM parking4411Session ORDER BY timeStart DESC
    """.trimIndent()
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery)
      return try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "timeStop")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _collectionParking: LongSparseArray<Parking4411SessionDetails?> = LongSparseArray<Parking4411SessionDetails?>()
        // First pass over all sessions. Each id is put once, so the details query gets one
        // placeholder per session, batched if there are more than 999.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _collectionParking.put(_tmpKey, null)
        }
        // Rewinds so the loop below builds the objects from the same rows in the same order.
        _stmt.reset()
        dao.__fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _collectionParking)
        val _result: MutableList<SessionAndDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: SessionAndDetails
          val _tmpParking4411Session: Parking4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          val _tmpTimeStop: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStop)
          }
          _tmpTimeStop = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCost: Int?
          if (_stmt.isNull(_columnIndexOfCost)) {
            _tmpCost = null
          } else {
            _tmpCost = _stmt.getLong(_columnIndexOfCost).toInt()
          }
          val _tmpSessionCost: Int?
          if (_stmt.isNull(_columnIndexOfSessionCost)) {
            _tmpSessionCost = null
          } else {
            _tmpSessionCost = _stmt.getLong(_columnIndexOfSessionCost).toInt()
          }
          val _tmpTransactionCost: Int?
          if (_stmt.isNull(_columnIndexOfTransactionCost)) {
            _tmpTransactionCost = null
          } else {
            _tmpTransactionCost = _stmt.getLong(_columnIndexOfTransactionCost).toInt()
          }
          _tmpParking4411Session = Parking4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost)
          val _tmpParking4411SessionDetails: Parking4411SessionDetails?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          _tmpParking4411SessionDetails = _collectionParking.get(_tmpKey_1)
          _item = SessionAndDetails(_tmpParking4411Session,_tmpParking4411SessionDetails)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /** The query step of getRunning on one connection (the body of its flow), as the merged query lambda runs it (SwitchingFunction1 kind 1). */
    @JvmStatic
    fun getRunningSessions(dao: SessionDao_Impl, _connection: SQLiteConnection): List<SessionAndDetails> {
    // The comparison is case-sensitive under SQLite's default collation, so only the exact text
    // 'running' matches. With no ORDER BY, rows come in whatever order SQLite returns them.
    val _rawQuery: String = """
        SELECT * FROM parking4411Session WHERE status = 'running'
    """.trimIndent()
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery)
      return try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "timeStop")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _collectionParking: LongSparseArray<Parking4411SessionDetails?> = LongSparseArray<Parking4411SessionDetails?>()
        // Collects ids of running sessions only, so details are fetched just for those.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _collectionParking.put(_tmpKey, null)
        }
        // Rewinds before the details fetch so the second loop starts again at the first running
        // session.
        _stmt.reset()
        dao.__fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _collectionParking)
        val _result: MutableList<SessionAndDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: SessionAndDetails
          val _tmpParking4411Session: Parking4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          val _tmpTimeStop: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStop)
          }
          _tmpTimeStop = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCost: Int?
          if (_stmt.isNull(_columnIndexOfCost)) {
            _tmpCost = null
          } else {
            _tmpCost = _stmt.getLong(_columnIndexOfCost).toInt()
          }
          val _tmpSessionCost: Int?
          if (_stmt.isNull(_columnIndexOfSessionCost)) {
            _tmpSessionCost = null
          } else {
            _tmpSessionCost = _stmt.getLong(_columnIndexOfSessionCost).toInt()
          }
          val _tmpTransactionCost: Int?
          if (_stmt.isNull(_columnIndexOfTransactionCost)) {
            _tmpTransactionCost = null
          } else {
            _tmpTransactionCost = _stmt.getLong(_columnIndexOfTransactionCost).toInt()
          }
          _tmpParking4411Session = Parking4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost)
          val _tmpParking4411SessionDetails: Parking4411SessionDetails?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // A running session without a details row still appears in the list, paired with null.
          _tmpParking4411SessionDetails = _collectionParking.get(_tmpKey_1)
          _item = SessionAndDetails(_tmpParking4411Session,_tmpParking4411SessionDetails)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /** The query step of getByRowIds on one connection (the body of its flow), as the merged query lambda runs it. */
    internal fun runQuery(_rawQuery: String, rowIds: List<Long>, dao: SessionDao_Impl, _connection: SQLiteConnection): List<SessionAndDetails> {
      // The caller builds the SQL with as many placeholders as rowIds has elements. That count
      // must still match the list here, or binding runs past or short of the placeholders.
      val _stmt: SQLiteStatement = _connection.prepare(_rawQuery)
      return try {
        // Placeholders are numbered from 1, so the first rowId binds at 1 and the n-th at n.
        var _argIndex: Int = 1
        for (_item: Long in rowIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfTimeStop: Int = getColumnIndexOrThrow(_stmt, "timeStop")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _collectionParking: LongSparseArray<Parking4411SessionDetails?> = LongSparseArray<Parking4411SessionDetails?>()
        // Collects the session ids of the matched rows; these may differ from the rowIds passed
        // in.
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          _collectionParking.put(_tmpKey, null)
        }
        _stmt.reset()
        // Fills the map with details for the matched sessions before the second loop reads them.
        dao.__fetchRelationshipParking4411SessionDetailsAsnlTalririxParkingDomainModelParking4411SessionDetails(_connection, _collectionParking)
        val _result: MutableList<SessionAndDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: SessionAndDetails
          val _tmpParking4411Session: Parking4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          val _tmpTimeStop: Date?
          val _tmp_1: Long?
          if (_stmt.isNull(_columnIndexOfTimeStop)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfTimeStop)
          }
          _tmpTimeStop = _tmp_1?.let{ DateTypeConverter.fromTimeStamp(it) }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCost: Int?
          if (_stmt.isNull(_columnIndexOfCost)) {
            _tmpCost = null
          } else {
            _tmpCost = _stmt.getLong(_columnIndexOfCost).toInt()
          }
          val _tmpSessionCost: Int?
          if (_stmt.isNull(_columnIndexOfSessionCost)) {
            _tmpSessionCost = null
          } else {
            _tmpSessionCost = _stmt.getLong(_columnIndexOfSessionCost).toInt()
          }
          val _tmpTransactionCost: Int?
          if (_stmt.isNull(_columnIndexOfTransactionCost)) {
            _tmpTransactionCost = null
          } else {
            _tmpTransactionCost = _stmt.getLong(_columnIndexOfTransactionCost).toInt()
          }
          _tmpParking4411Session = Parking4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpTimeStop,_tmpStatus,_tmpCost,_tmpSessionCost,_tmpTransactionCost)
          val _tmpParking4411SessionDetails: Parking4411SessionDetails?
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // Keyed by the session id column, not by rowid, matching the keys collected in the first
          // pass.
          _tmpParking4411SessionDetails = _collectionParking.get(_tmpKey_1)
          _item_1 = SessionAndDetails(_tmpParking4411Session,_tmpParking4411SessionDetails)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * DateTypeConverter is called directly as an object, so this DAO reports no converters that
     * Room must supply.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

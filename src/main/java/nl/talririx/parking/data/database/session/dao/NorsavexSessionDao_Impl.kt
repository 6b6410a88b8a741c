/*
 * Implements the session DAO on Room's connection API. Writes run through performBlocking inside a
 * write transaction. Reads are either wrapped in createFlow, which re-runs them whenever
 * norsavex4411Session changes, or served page by page by a LimitOffsetPagingSource. Each read
 * prepares a statement, binds any arguments from index 1, resolves column indexes by name once,
 * steps through the rows to build sessions with their nested details, and closes the statement in
 * a finally block. Both insert overloads share the one insert adapter held by the instance, and
 * the companion's helpers take a connection as an argument and keep no state, so the caller
 * decides the transaction and thread they run on.
 */
package nl.talririx.parking.data.database.session.dao

import androidx.paging.PagingSource
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import java.util.Date

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

import nl.talririx.parking.data.database.converters.DateTypeConverter
import nl.talririx.parking.data.model.Parking4411LicensePlateVehicleDto
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.parking.domain.model.Norsavex4411SessionDetails
import nl.talririx.parking.domain.model.Norsavex4411SessionGate

/**
 * Room DAO for Norsavex4411Session rows. Every read maps the same ten columns into the session, and
 * the nested details become a vehicle (licensePlate, country) and a toll gate (name). A column
 * added to the entity must be added to every mapping block here and to the insert adapter.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class NorsavexSessionDao_Impl(
  __db: RoomDatabase,
) : NorsavexSessionDao {
  /**
   * Passed into every performBlocking, performSuspending, createFlow and paging source call; the
   * DAO keeps no connection of its own between calls.
   */
  private val __db: RoomDatabase

  /**
   * One adapter instance serves both insert overloads and the companion's single-row insert; it
   * supplies the INSERT OR REPLACE text and the order in which the ten columns are bound.
   */
  private val __insertAdapterOfNorsavex4411Session: EntityInsertAdapter<Norsavex4411Session>
  init {
    this.__db = __db
    this.__insertAdapterOfNorsavex4411Session = NorsavexSessionInsertAdapter()
  }

  /**
   * isReadOnly is false and inTransaction is true, so the insert runs inside a write transaction
   * and the calling thread blocks until it finishes. The result is the row id the adapter reports
   * for the written row.
   */
  public override fun insert(result: Norsavex4411Session): Long = performBlocking(__db, false,
      true) { _connection ->
    `setFreeMileage$lambda$0`(this, result, _connection)
  }

  /**
   * All rows are written in one transaction, so an exception on any row rolls back the whole
   * batch. Ids come back in list order, so two sessions give a two-element list with the first
   * session's id first; an empty input list gives an empty list.
   */
  public override fun insert(result: List<Norsavex4411Session>): List<Long> =
      performBlocking(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfNorsavex4411Session.insertAndReturnIdsList(_connection,
        result)
    _result
  }

  /**
   * Deletes every row inside a write transaction. Flows and paging sources that watch
   * norsavex4411Session are then invalidated and query again.
   */
  public override fun clearSessions() {
    performBlocking(__db, false, true) { _connection ->
      runQuery(_connection)
    }
  }

  /**
   * Cold flow. It queries again whenever norsavex4411Session changes and emits the full table each
   * time. An empty table gives an empty list, not an error.
   */
  public override fun getAll(): Flow<List<Norsavex4411Session>> {
    // SELECT * leaves column positions to the table layout, which is why every index below is
    // looked up by name.
    val _sql: String = "SELECT * FROM norsavex4411Session"
    // The second argument is false, so each re-query runs outside a transaction. Only a change to
    // the tables named in the array triggers a re-query; writes to any other table do not.
    val _createFlow: Flow<List<Norsavex4411Session>> = createFlow(__db, false,
        arrayOf("norsavex4411Session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // try/finally closes the statement even when a column lookup, a converter or a constructor
      // throws partway through.
      try {
        // getColumnIndexOrThrow throws as soon as a name is absent from the result, before any row
        // is mapped. Indexes are resolved once per query, not once per row.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Norsavex4411Session> = mutableListOf()
        // step() returns false after the last row, so an empty table skips the loop and yields the
        // empty list.
        while (_stmt.step()) {
          val _item: Norsavex4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          // The id is read as a 64-bit value and narrowed with toInt, which keeps the low 32 bits;
          // for example, 4294967297 reads back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          // timeStart is stored as a long and turned back into a Date by
          // DateTypeConverter.fromTimeStamp, the counterpart of the toTimeStamp call the insert
          // adapter makes.
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
          // Each nullable cost column is checked with isNull before reading, because getLong on
          // SQL NULL yields 0. For example, cost NULL and sessionCost 150 map to null and 150.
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
          val _tmpDetails: Norsavex4411SessionDetails
          val _tmpVehicle: Parking4411LicensePlateVehicleDto
          val _tmpLicensePlate: String
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          // country is the only text column with a null check; licensePlate and name are read as
          // non-null text.
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          _tmpVehicle = Parking4411LicensePlateVehicleDto(_tmpLicensePlate,_tmpCountry)
          val _tmpTollGate: Norsavex4411SessionGate
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _tmpTollGate = Norsavex4411SessionGate(_tmpName)
          _tmpDetails = Norsavex4411SessionDetails(_tmpVehicle,_tmpTollGate)
          _item = Norsavex4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpDetails)
          _result.add(_item)
        }
        // The block's value is the list that createFlow emits to the collector on each run.
        _result
      } finally {
        _stmt.close()
      }
    }
    return _createFlow
  }

  /**
   * The base query has no ORDER BY, so page contents follow SQLite's scan order. The paging source
   * watches norsavex4411Session and invalidates when that table changes.
   */
  public override fun getAllPaginated(): PagingSource<Int, Norsavex4411Session> {
    // This is only the base query. The paging source wraps it with LIMIT and OFFSET for each page
    // and runs its own count against it.
    val _rawQuery: RoomRawQuery = RoomRawQuery("SELECT * FROM norsavex4411Session")
    return object : LimitOffsetPagingSource<Norsavex4411Session>(_rawQuery, __db, "norsavex4411Session") {
      // The paging source calls this for each page load with the already wrapped query, and the
      // returned list becomes that page's items.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int):
          List<Norsavex4411Session> {
        // isReadOnly is true and there is no transaction, so the page read suspends instead of
        // blocking the caller.
        val _result: MutableList<Norsavex4411Session> = performSuspending(__db, true, false)
            { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
          // Applies whatever arguments the wrapped query carries; the base query contributes none,
          // so this only has to run before the first step.
          limitOffsetQuery.getBindingFunction().invoke(_stmt)
          try {
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
            val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
            val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
            val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
            val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
            val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
            val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _result: MutableList<Norsavex4411Session> = mutableListOf()
            // At most the page's LIMIT rows are returned, starting after OFFSET rows in SQLite's
            // scan order.
            while (_stmt.step()) {
              val _item: Norsavex4411Session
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
              val _tmpDetails: Norsavex4411SessionDetails
              val _tmpVehicle: Parking4411LicensePlateVehicleDto
              val _tmpLicensePlate: String
              _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
              val _tmpCountry: String?
              if (_stmt.isNull(_columnIndexOfCountry)) {
                _tmpCountry = null
              } else {
                _tmpCountry = _stmt.getText(_columnIndexOfCountry)
              }
              _tmpVehicle = Parking4411LicensePlateVehicleDto(_tmpLicensePlate,_tmpCountry)
              val _tmpTollGate: Norsavex4411SessionGate
              val _tmpName: String
              _tmpName = _stmt.getText(_columnIndexOfName)
              _tmpTollGate = Norsavex4411SessionGate(_tmpName)
              _tmpDetails = Norsavex4411SessionDetails(_tmpVehicle,_tmpTollGate)
              _item = Norsavex4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpDetails)
              _result.add(_item)
            }
            _result
          } finally {
            _stmt.close()
          }
        }
        return _result
      }
    }
  }

  /**
   * Each re-query emits exactly one session; there is no nullable or empty emission.
   */
  public override fun getById(id: Int): Flow<Norsavex4411Session> {
    // The single ? is parameter 1. id is bound as a long, so the comparison is integer to integer.
    val _sql: String = "SELECT * FROM norsavex4411Session WHERE ? = id"
    return createFlow(__db, false, arrayOf("norsavex4411Session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: Norsavex4411Session
        // Only the first stepped row is read; any further matching rows are ignored.
        if (_stmt.step()) {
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
          val _tmpDetails: Norsavex4411SessionDetails
          val _tmpVehicle: Parking4411LicensePlateVehicleDto
          val _tmpLicensePlate: String
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          _tmpVehicle = Parking4411LicensePlateVehicleDto(_tmpLicensePlate,_tmpCountry)
          val _tmpTollGate: Norsavex4411SessionGate
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _tmpTollGate = Norsavex4411SessionGate(_tmpName)
          _tmpDetails = Norsavex4411SessionDetails(_tmpVehicle,_tmpTollGate)
          _result = Norsavex4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpDetails)
        } else {
          // With no matching row, error() throws IllegalStateException inside the createFlow
          // block, and the collector receives that exception. A flow whose row is later removed,
          // for example by clearSessions, therefore fails on its next re-query instead of
          // emitting.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.domain.model.Norsavex4411Session>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByRowId(rowId: Int): Flow<Norsavex4411Session> {
    // rowId names SQLite's built-in row identifier, which is separate from the id column. It is
    // the value the insert methods return, narrowed here to Int by the parameter type.
    val _sql: String = "SELECT * FROM norsavex4411Session WHERE ? = rowId"
    return createFlow(__db, false, arrayOf("norsavex4411Session")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, rowId.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: Norsavex4411Session
        if (_stmt.step()) {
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
          val _tmpDetails: Norsavex4411SessionDetails
          val _tmpVehicle: Parking4411LicensePlateVehicleDto
          val _tmpLicensePlate: String
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          _tmpVehicle = Parking4411LicensePlateVehicleDto(_tmpLicensePlate,_tmpCountry)
          val _tmpTollGate: Norsavex4411SessionGate
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _tmpTollGate = Norsavex4411SessionGate(_tmpName)
          _tmpDetails = Norsavex4411SessionDetails(_tmpVehicle,_tmpTollGate)
          _result = Norsavex4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpDetails)
        } else {
          // Fails in the same way as getById when no row has this rowId.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <nl.talririx.parking.domain.model.Norsavex4411Session>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getByRowIds(rowIds: List<Long>): Flow<List<Norsavex4411Session>> {
    // The IN list is rebuilt on each call because its placeholder count must equal rowIds.size;
    // for example, ids 7 and 9 give "rowId IN (?,?)" with 7 bound to parameter 1 and 9 to
    // parameter 2.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("SELECT * FROM norsavex4411Session WHERE rowId IN (")
    val _inputSize: Int = rowIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL text and the list are captured once, so every re-query rebinds the same ids, and
    // rows deleted since simply drop out of later emissions.
    return createFlow(__db, false, arrayOf("norsavex4411Session")) { _connection ->
      queryByRowIds(_sql, rowIds, _connection)
    }
  }

  public companion object {
    /**
     * The whole-table delete of clearSessions on one connection, as the merged lambda runs it (the
     * DAO's other lambda on a bare connection, getAll's query, is [queryAllSessions]).
     */
    internal fun runQuery(_connection: SQLiteConnection) {
      // SQLite table names ignore case, so this lowercase name still targets Norsavex4411Session.
      val _sql: String = "DELETE FROM norsavex4411session"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step executes the DELETE; there is no result row to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    /** Every session row (getAll's query) on one connection, mapped as getByRowIds maps them. */
    internal fun queryAllSessions(_connection: SQLiteConnection): List<Norsavex4411Session> =
      queryByRowIds("SELECT * FROM norsavex4411Session", emptyList<Long>(), _connection)

    /** The single-row insert on one connection (the body of insert(result)), as the merged write lambda runs it. */
    internal fun `setFreeMileage$lambda$0`(dao: NorsavexSessionDao_Impl, result: Norsavex4411Session, _connection: SQLiteConnection): Long {
      // Because of INSERT OR REPLACE, the returned id is that of the newly written row, even when
      // it replaced an existing one.
      val _result: Long = dao.__insertAdapterOfNorsavex4411Session.insertAndReturnId(_connection, result)
      return _result
    }

    /**
     * Runs the rowId IN (...) query of getByRowIds on one connection; [rowIds] are the row ids
     * bound in list order.
     */
    internal fun queryByRowIds(_sql: String, rowIds: List<*>, _connection: SQLiteConnection): List<Norsavex4411Session> {
      // The SQL must contain exactly one ? for each list element, since binding stops after
      // rowIds.size parameters.
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      return try {
        var _argIndex: Int = 1
        for (_item in rowIds) {
          // Every element must be a Long, or the cast throws ClassCastException before any row is
          // read. Parameter indexes start at 1, so element 0 goes to the first ?.
          _stmt.bindLong(_argIndex, _item as Long)
          _argIndex++
        }
        mapRows(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /**
     * One page of getAllPaginated on one connection (its convertRows body, as the merged lambda
     * runs it): [limitOffsetQuery] binds its own LIMIT and OFFSET.
     */
    internal fun queryRows(limitOffsetQuery: RoomRawQuery, _connection: SQLiteConnection): List<Norsavex4411Session> {
      val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
      return try {
        // Binding happens inside the try, so the statement is closed even when binding throws.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        mapRows(_stmt)
      } finally {
        _stmt.close()
      }
    }

    /** Maps every row of a stepped session query, in SQLite's order. */
    private fun mapRows(_stmt: SQLiteStatement): List<Norsavex4411Session> {
        // Indexes are taken from the statement's result column names, so any SELECT * over this
        // table works here, whatever its WHERE, LIMIT or OFFSET.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCustomer: Int = getColumnIndexOrThrow(_stmt, "customer")
        val _columnIndexOfTimeStart: Int = getColumnIndexOrThrow(_stmt, "timeStart")
        val _columnIndexOfCost: Int = getColumnIndexOrThrow(_stmt, "cost")
        val _columnIndexOfSessionCost: Int = getColumnIndexOrThrow(_stmt, "sessionCost")
        val _columnIndexOfTransactionCost: Int = getColumnIndexOrThrow(_stmt, "transactionCost")
        val _columnIndexOfLicensePlate: Int = getColumnIndexOrThrow(_stmt, "licensePlate")
        val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _result: MutableList<Norsavex4411Session> = mutableListOf()
        // The caller must have bound every parameter before this first step, because stepping
        // executes the query.
        while (_stmt.step()) {
          val _item_1: Norsavex4411Session
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpId: Int
          // The same toInt narrowing applies here: only the low 32 bits of the stored id survive.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCustomer: String
          _tmpCustomer = _stmt.getText(_columnIndexOfCustomer)
          val _tmpTimeStart: Date
          val _tmp: Long
          _tmp = _stmt.getLong(_columnIndexOfTimeStart)
          _tmpTimeStart = DateTypeConverter.fromTimeStamp(_tmp)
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
          val _tmpDetails: Norsavex4411SessionDetails
          val _tmpVehicle: Parking4411LicensePlateVehicleDto
          val _tmpLicensePlate: String
          _tmpLicensePlate = _stmt.getText(_columnIndexOfLicensePlate)
          val _tmpCountry: String?
          if (_stmt.isNull(_columnIndexOfCountry)) {
            _tmpCountry = null
          } else {
            _tmpCountry = _stmt.getText(_columnIndexOfCountry)
          }
          _tmpVehicle = Parking4411LicensePlateVehicleDto(_tmpLicensePlate,_tmpCountry)
          val _tmpTollGate: Norsavex4411SessionGate
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _tmpTollGate = Norsavex4411SessionGate(_tmpName)
          _tmpDetails = Norsavex4411SessionDetails(_tmpVehicle,_tmpTollGate)
          _item_1 =
              Norsavex4411Session(_tmpType,_tmpId,_tmpCustomer,_tmpTimeStart,_tmpCost,_tmpSessionCost,_tmpTransactionCost,_tmpDetails)
          _result.add(_item_1)
        }
        return _result
    }

    /**
     * The list is empty because the mappings here call DateTypeConverter by name rather than
     * through an instance the database would have to be given.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

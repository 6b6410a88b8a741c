/*
 * Implements the scheduled-notification DAO on Room's SQLite connection API. Writes go through
 * three adapter objects, each owning one SQL statement and binding an entity's fields to its
 * placeholders. Reads prepare a statement, step through the rows and rebuild entities from them.
 * Map fields pass through Converters to and from text, and IntervalUnit is stored by constant
 * name. Each public method hands its body to performSuspending, which supplies the connection; the
 * companion functions hold those bodies and take the DAO instance to reach its private adapters
 * and converters.
 */
package nl.talririx.local_notifications.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlin.reflect.KClass
import nl.talririx.local_notifications.data.local.database.Converters
import nl.talririx.local_notifications.model.ScheduledNotification
import nl.talririx.local_notifications.model.ScheduledNotification.IntervalUnit

/**
 * Every query runs against the RoomDatabase given here; the adapters are built once per DAO
 * instance and reused on each call.
 */
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION", "UNCHECKED_CAST", "DEPRECATION", "LocalVariableName", "RedundantVisibilityModifier", "RemoveEmptyParenthesesFromAnnotationEntry", "RemoveRedundantQualifierName", "UNNECESSARY_NOT_NULL_ASSERTION"])
internal class ScheduledNotificationsDao_Impl(
  private val __db: RoomDatabase,
) : ScheduledNotificationsDao() {
  /**
   * INSERT OR REPLACE: on a uniqueness conflict the old row is removed and the new one written,
   * instead of the insert failing.
   */
  private val __insertAdapterOfScheduledNotification: EntityInsertAdapter<ScheduledNotification> =
      object : EntityInsertAdapter<ScheduledNotification>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `ScheduledNotification` (`id`,`title`,`description`,`deeplink`,`campaign`,`tag`,`startDateTime`,`intervalUnit`,`intervalNumber`,`targetUsers`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Placeholder indices are 1-based and follow the column list in createQuery, from 1 id to 10
    // targetUsers; reordering either side stores fields in the wrong columns.
    protected override fun bind(statement: SQLiteStatement, entity: ScheduledNotification) {
      statement.bindText(1, entity.id)
      // title and description are maps that become text here, and they must be read back through
      // Converters.toLocalizedText.
      statement.bindText(2, Converters.fromLocalizedText(entity.title))
      statement.bindText(3, Converters.fromLocalizedText(entity.description))
      statement.bindText(4, entity.deeplink)
      statement.bindText(5, entity.campaign)
      statement.bindText(6, entity.tag)
      statement.bindText(7, entity.startDateTime)
      // Stored as the constant's name, e.g. HOURS becomes "HOURS", which
      // __IntervalUnit_stringToEnum turns back.
      statement.bindText(8, __IntervalUnit_enumToString(entity.intervalUnit))
      // Widened to Long for binding and narrowed again with toInt on read.
      statement.bindLong(9, entity.intervalNumber.toLong())
      statement.bindText(10, Converters.fromTargetUsers(entity.targetUsers))
    }
  }

  /**
   * Deletes match on id alone, so the other fields of the entity passed in play no part.
   */
  private val __deleteAdapterOfScheduledNotification: EntityDeleteOrUpdateAdapter<ScheduledNotification> =
      object : EntityDeleteOrUpdateAdapter<ScheduledNotification>() {
    protected override fun createQuery(): String =
        "DELETE FROM `ScheduledNotification` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ScheduledNotification) {
      statement.bindText(1, entity.id)
    }
  }

  private val __updateAdapterOfScheduledNotification: EntityDeleteOrUpdateAdapter<ScheduledNotification> =
      object : EntityDeleteOrUpdateAdapter<ScheduledNotification>() {
    // OR ABORT: a constraint conflict backs out this statement's change to the row.
    protected override fun createQuery(): String = "UPDATE OR ABORT `ScheduledNotification` SET `id` = ?,`title` = ?,`description` = ?,`deeplink` = ?,`campaign` = ?,`tag` = ?,`startDateTime` = ?,`intervalUnit` = ?,`intervalNumber` = ?,`targetUsers` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: ScheduledNotification) {
      statement.bindText(1, entity.id)
      statement.bindText(2, Converters.fromLocalizedText(entity.title))
      statement.bindText(3, Converters.fromLocalizedText(entity.description))
      statement.bindText(4, entity.deeplink)
      statement.bindText(5, entity.campaign)
      statement.bindText(6, entity.tag)
      statement.bindText(7, entity.startDateTime)
      statement.bindText(8, __IntervalUnit_enumToString(entity.intervalUnit))
      statement.bindLong(9, entity.intervalNumber.toLong())
      statement.bindText(10, Converters.fromTargetUsers(entity.targetUsers))
      // Index 11 is the WHERE id, bound to the same value as the SET id, so an update can change
      // every field except which row it targets; an id with no row updates nothing.
      statement.bindText(11, entity.id)
    }
  }

  /**
   * The flags run the block as a write inside a transaction, so an exception partway through the
   * array rolls back the deletions already made.
   */
  public override suspend fun delete(entity: Array<out ScheduledNotification>): Unit =
      performSuspending(__db, false, true) { _connection ->
    deleteOnConnection(this, entity, _connection)
  }

  /**
   * Each entity is written with the replace rule above, all inside one transaction.
   */
  public override suspend fun insert(entity: Array<out ScheduledNotification>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfScheduledNotification.insert(_connection, entity)
  }

  /**
   * Returns Unit whether or not a row matched, since the count from handle is not passed on.
   */
  public override suspend fun update(entity: ScheduledNotification): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfScheduledNotification.handle(_connection, entity)
  }

  /**
   * Runs read-only and outside a transaction; the lookup itself is in executeWithString.
   */
  public override suspend fun getById(id: String): ScheduledNotification? {
    return performSuspending(__db, true, false) { _connection ->
      executeWithString(id, this, _connection)
    }
  }

  public override suspend
      fun getAll(query: SimpleSQLiteQuery): List<ScheduledNotification> {
    // Copies the caller's SQL and its bound arguments into Room's raw form; that SQL decides which
    // columns come back, so rows go through the converter that tolerates missing columns.
    val _internalQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _internalQuery.sql
    return performSuspending(__db, true, false) { _connection ->
      performRawQuery(_sql, _internalQuery, this, _connection)
    }
  }

  /**
   * Each constant maps to its own name; these branches must stay in step with
   * __IntervalUnit_stringToEnum so a stored value reads back as the same constant.
   */
  private fun __IntervalUnit_enumToString(_value: IntervalUnit): String {
    when (_value) {
      IntervalUnit.NONE -> return "NONE"
      IntervalUnit.MINUTES -> return "MINUTES"
      IntervalUnit.HOURS -> return "HOURS"
      IntervalUnit.DAY -> return "DAY"
      IntervalUnit.WEEK -> return "WEEK"
      IntervalUnit.MONTH -> return "MONTH"
      IntervalUnit.YEAR -> return "YEAR"
    }
  }

  private fun __IntervalUnit_stringToEnum(_value: String): IntervalUnit {
    // Matching is exact and case-sensitive: "HOURS" gives HOURS, while "hours" or any unlisted
    // name throws IllegalArgumentException and fails the whole read.
    when (_value) {
      "NONE" -> return IntervalUnit.NONE
      "MINUTES" -> return IntervalUnit.MINUTES
      "HOURS" -> return IntervalUnit.HOURS
      "DAY" -> return IntervalUnit.DAY
      "WEEK" -> return IntervalUnit.WEEK
      "MONTH" -> return IntervalUnit.MONTH
      "YEAR" -> return IntervalUnit.YEAR
      else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " +
          _value)
    }
  }

  /**
   * Builds one entity from the current row of a raw query, finding columns by name because the
   * caller's SQL may return them in any order or leave some out.
   */
  private fun __entityStatementConverter_nlTalririxLocalNotificationsModelScheduledNotification(_stmt: SQLiteStatement): ScheduledNotification {
    // getColumnIndex gives -1 for a column absent from the result instead of throwing; each -1 is
    // handled below.
    val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
    val _columnIndexOfTitle: Int = getColumnIndex(_stmt, "title")
    val _columnIndexOfDescription: Int = getColumnIndex(_stmt, "description")
    val _columnIndexOfDeeplink: Int = getColumnIndex(_stmt, "deeplink")
    val _columnIndexOfCampaign: Int = getColumnIndex(_stmt, "campaign")
    val _columnIndexOfTag: Int = getColumnIndex(_stmt, "tag")
    val _columnIndexOfStartDateTime: Int = getColumnIndex(_stmt, "startDateTime")
    val _columnIndexOfIntervalUnit: Int = getColumnIndex(_stmt, "intervalUnit")
    val _columnIndexOfIntervalNumber: Int = getColumnIndex(_stmt, "intervalNumber")
    val _columnIndexOfTargetUsers: Int = getColumnIndex(_stmt, "targetUsers")
    val _result: ScheduledNotification
    val _tmpId: String
    // An absent column throws IllegalStateException through error(); every column except
    // intervalNumber is handled this way.
    if (_columnIndexOfId == -1) {
      error("Missing value for a NON-NULL column 'id', found NULL value instead.")
    } else {
      _tmpId = _stmt.getText(_columnIndexOfId)
    }
    val _tmpTitle: Map<String, String>
    if (_columnIndexOfTitle == -1) {
      error("Missing value for a NON-NULL column 'title', found NULL value instead.")
    } else {
      val _tmp: String
      _tmp = _stmt.getText(_columnIndexOfTitle)
      _tmpTitle = Converters.toLocalizedText(_tmp)
    }
    val _tmpDescription: Map<String, String>
    if (_columnIndexOfDescription == -1) {
      error("Missing value for a NON-NULL column 'description', found NULL value instead.")
    } else {
      val _tmp_1: String
      _tmp_1 = _stmt.getText(_columnIndexOfDescription)
      _tmpDescription = Converters.toLocalizedText(_tmp_1)
    }
    val _tmpDeeplink: String
    if (_columnIndexOfDeeplink == -1) {
      error("Missing value for a NON-NULL column 'deeplink', found NULL value instead.")
    } else {
      _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
    }
    val _tmpCampaign: String
    if (_columnIndexOfCampaign == -1) {
      error("Missing value for a NON-NULL column 'campaign', found NULL value instead.")
    } else {
      _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
    }
    val _tmpTag: String
    if (_columnIndexOfTag == -1) {
      error("Missing value for a NON-NULL column 'tag', found NULL value instead.")
    } else {
      _tmpTag = _stmt.getText(_columnIndexOfTag)
    }
    val _tmpStartDateTime: String
    if (_columnIndexOfStartDateTime == -1) {
      error("Missing value for a NON-NULL column 'startDateTime', found NULL value instead.")
    } else {
      _tmpStartDateTime = _stmt.getText(_columnIndexOfStartDateTime)
    }
    val _tmpIntervalUnit: IntervalUnit
    if (_columnIndexOfIntervalUnit == -1) {
      error("Missing value for a NON-NULL column 'intervalUnit', found NULL value instead.")
    } else {
      _tmpIntervalUnit = __IntervalUnit_stringToEnum(_stmt.getText(_columnIndexOfIntervalUnit))
    }
    val _tmpIntervalNumber: Int
    if (_columnIndexOfIntervalNumber == -1) {
      // intervalNumber alone has a fallback: if a raw query leaves it out, the entity gets 0
      // instead of an error.
      _tmpIntervalNumber = 0
    } else {
      // toInt keeps the low 32 bits of the stored Long, so values within Int range come back
      // unchanged, while e.g. 4294967297 would come back as 1.
      _tmpIntervalNumber = _stmt.getLong(_columnIndexOfIntervalNumber).toInt()
    }
    val _tmpTargetUsers: Map<String, Boolean>
    if (_columnIndexOfTargetUsers == -1) {
      error("Missing value for a NON-NULL column 'targetUsers', found NULL value instead.")
    } else {
      val _tmp_2: String
      _tmp_2 = _stmt.getText(_columnIndexOfTargetUsers)
      _tmpTargetUsers = Converters.toTargetUsers(_tmp_2)
    }
    // Arguments are positional and follow the constructor's parameter order, the same order
    // executeWithString uses.
    _result = ScheduledNotification(_tmpId,_tmpTitle,_tmpDescription,_tmpDeeplink,_tmpCampaign,_tmpTag,_tmpStartDateTime,_tmpIntervalUnit,_tmpIntervalNumber,_tmpTargetUsers)
    return _result
  }

  public companion object {
    /**
     * Returns an empty list; Converters' functions are called directly by name in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /** delete's body on a connection. */
    public fun deleteOnConnection(dao: ScheduledNotificationsDao_Impl, entity: Array<out ScheduledNotification>, _connection: SQLiteConnection) {
      // handleMultiple runs the delete statement once per entity, and an id with no row deletes
      // nothing without failing.
      dao.__deleteAdapterOfScheduledNotification.handleMultiple(_connection, entity)
    }

    /** getById's query on a connection: the row with id [id], converted by [dao], or null. */
    public fun executeWithString(id: String, dao: ScheduledNotificationsDao_Impl, _connection: SQLiteConnection): ScheduledNotification? {
      // Same SQL as the @Query on getById, with the named parameter replaced by a positional '?'.
      val _sql: String = "SELECT * FROM ScheduledNotification WHERE id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Unlike the raw-query converter, this throws on a missing column, since SELECT * on this
        // table returns all ten.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _columnIndexOfCampaign: Int = getColumnIndexOrThrow(_stmt, "campaign")
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfStartDateTime: Int = getColumnIndexOrThrow(_stmt, "startDateTime")
        val _columnIndexOfIntervalUnit: Int = getColumnIndexOrThrow(_stmt, "intervalUnit")
        val _columnIndexOfIntervalNumber: Int = getColumnIndexOrThrow(_stmt, "intervalNumber")
        val _columnIndexOfTargetUsers: Int = getColumnIndexOrThrow(_stmt, "targetUsers")
        val _result: ScheduledNotification?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: Map<String, String>
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfTitle)
          _tmpTitle = Converters.toLocalizedText(_tmp)
          val _tmpDescription: Map<String, String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfDescription)
          _tmpDescription = Converters.toLocalizedText(_tmp_1)
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          val _tmpCampaign: String
          _tmpCampaign = _stmt.getText(_columnIndexOfCampaign)
          val _tmpTag: String
          _tmpTag = _stmt.getText(_columnIndexOfTag)
          val _tmpStartDateTime: String
          _tmpStartDateTime = _stmt.getText(_columnIndexOfStartDateTime)
          val _tmpIntervalUnit: IntervalUnit
          // Reached through the DAO instance because the enum converter is a private member of the
          // class, not of the companion.
          _tmpIntervalUnit = dao.__IntervalUnit_stringToEnum(_stmt.getText(_columnIndexOfIntervalUnit))
          val _tmpIntervalNumber: Int
          // No -1 check is needed: getColumnIndexOrThrow has already proved the column exists, so
          // the 0 fallback of the other converter never applies here.
          _tmpIntervalNumber = _stmt.getLong(_columnIndexOfIntervalNumber).toInt()
          val _tmpTargetUsers: Map<String, Boolean>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_columnIndexOfTargetUsers)
          _tmpTargetUsers = Converters.toTargetUsers(_tmp_2)
          _result = ScheduledNotification(_tmpId,_tmpTitle,_tmpDescription,_tmpDeeplink,_tmpCampaign,_tmpTag,_tmpStartDateTime,_tmpIntervalUnit,_tmpIntervalNumber,_tmpTargetUsers)
        } else {
          _result = null
        }
        return _result
      } finally {
        // Closing in finally releases the statement even when binding, stepping or a converter
        // throws.
        _stmt.close()
      }
    }

    /** getAll's body on a connection: [_sql] is [_internalQuery]'s text; each row becomes a ScheduledNotification. */
    public fun performRawQuery(_sql: String, _internalQuery: RoomRawQuery, dao: ScheduledNotificationsDao_Impl, _connection: SQLiteConnection): List<ScheduledNotification> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the caller's arguments to the prepared statement, which must happen before the
        // first step.
        _internalQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<ScheduledNotification> = mutableListOf()
        // Rows are converted in order, and an empty result gives an empty list, not null.
        while (_stmt.step()) {
          val _item: ScheduledNotification
          // A row lacking a required column or holding an unknown intervalUnit throws, and the
          // rows already collected are dropped.
          _item = dao.__entityStatementConverter_nlTalririxLocalNotificationsModelScheduledNotification(_stmt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}

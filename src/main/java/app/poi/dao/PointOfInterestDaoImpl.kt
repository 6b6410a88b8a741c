/*
 * Implements the point-of-interest DAO by running SQL on database connections through Room's
 * performSuspending. Locations are stored as text converted by LatLngConverters in both
 * directions, ids as integers and radii as reals. upsert uses an EntityUpsertAdapter, which tries
 * the INSERT and, on a primary-key conflict, runs the UPDATE by id instead.
 * getLatestPointsOfInterest steps a prepared statement row by row and builds PointOfInterest
 * objects from it.
 */
package app.poi.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.storage.LatLngConverters
import com.google.android.gms.maps.model.LatLng
import nl.talririx.models.data.talnelio.PointOfInterest

public class PointOfInterestDaoImpl(
  private val __db: RoomDatabase,
) : PointOfInterestDao {
  /**
   * One converter instance serves every adapter and the read path, so a location is written and
   * parsed with the same rules.
   */
  private val __converter: LatLngConverters = LatLngConverters()

  /** The location converter, as the merged query lambda (ResultHandler kind 12) reads it. */
  internal val converter: LatLngConverters get() = __converter

  internal val __upsertAdapterOfPointOfInterest: EntityUpsertAdapter<PointOfInterest>

  init {
    // Insert, delete and update adapters are created but not kept
    object : EntityInsertAdapter<PointOfInterest>() {
      /**
       * nullif(?, 0) binds an id of 0 as NULL, so a new entity with id 0 is stored without that
       * id, while an id of 5 is stored as 5.
       */
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `PointOfInterest` (`id`,`location`,`radius`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PointOfInterest) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, __converter.latLngToString(entity.location))
        statement.bindDouble(3, entity.radius.toDouble())
      }
    }
    PointOfInterestDeleteAdapter()
    object : EntityDeleteOrUpdateAdapter<PointOfInterest>() {
      // The id is bound twice, once as the new value and once in WHERE, so the matched row keeps
      // its key.
      protected override fun createQuery(): String = "UPDATE OR ABORT `PointOfInterest` SET `id` = ?,`location` = ?,`radius` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PointOfInterest) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, __converter.latLngToString(entity.location))
        statement.bindDouble(3, entity.radius.toDouble())
        statement.bindLong(4, entity.id.toLong())
      }
    }
    // This adapter is the one kept, and it is the only write path that upsert uses.
    this.__upsertAdapterOfPointOfInterest = EntityUpsertAdapter<PointOfInterest>(object : EntityInsertAdapter<PointOfInterest>() {
      protected override fun createQuery(): String = "INSERT INTO `PointOfInterest` (`id`,`location`,`radius`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PointOfInterest) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, __converter.latLngToString(entity.location))
        statement.bindDouble(3, entity.radius.toDouble())
      }
    }, object : EntityDeleteOrUpdateAdapter<PointOfInterest>() {
      protected override fun createQuery(): String = "UPDATE `PointOfInterest` SET `id` = ?,`location` = ?,`radius` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PointOfInterest) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, __converter.latLngToString(entity.location))
        statement.bindDouble(3, entity.radius.toDouble())
        statement.bindLong(4, entity.id.toLong())
      }
    })
  }

  /**
   * Delegates to the interface default, which issues one upsert per non-null item.
   */
  public override suspend fun upsertAll(list: List<PointOfInterest?>): Unit = super.upsertAll(list)

  /**
   * The arguments open a writable connection and run the upsert inside a transaction, so each
   * single upsert commits or rolls back as a unit.
   */
  public override suspend fun upsert(t: PointOfInterest): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfPointOfInterest.upsert(_connection, t)
  }

  public override suspend fun getLatestPointsOfInterest(): List<PointOfInterest> {
    val _sql: String = "SELECT * FROM pointOfInterest ORDER BY id desc LIMIT 50"
    // Runs on a read-only connection without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A column missing from the SELECT * result throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfRadius: Int = getColumnIndexOrThrow(_stmt, "radius")
        val _result: MutableList<PointOfInterest> = mutableListOf()
        while (_stmt.step()) {
          val _item: PointOfInterest
          val _tmpId: Int
          // The stored value is read as a Long and narrowed to Int, so only its low 32 bits are
          // kept.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLocation: LatLng
          val _tmp: String
          // One row with a NULL location makes the whole read fail with an IllegalStateException,
          // and no partial list is returned.
          if (_stmt.isNull(_columnIndexOfLocation)) {
            error("Expected NON-NULL 'com.google.android.gms.maps.model.LatLng', but it was NULL.")
          } else {
            _tmp = _stmt.getText(_columnIndexOfLocation)
          }
          // If the converter returns null for the stored text, requireNotNull throws an
          // IllegalArgumentException.
          _tmpLocation = requireNotNull(__converter.stringToLatLng(_tmp))
          val _tmpRadius: Float
          // The radius is stored as a double and narrowed back to Float, so it may differ in its
          // last digits from the value first bound.
          _tmpRadius = _stmt.getDouble(_columnIndexOfRadius).toFloat()
          _item = PointOfInterest(_tmpId,_tmpLocation,_tmpRadius)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a row throws partway through the
        // loop.
        _stmt.close()
      }
    }
  }
}

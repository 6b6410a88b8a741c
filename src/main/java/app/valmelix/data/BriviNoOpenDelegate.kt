/*
 * Tells Room how to create, drop, open and validate the single-table BriviNo database at schema
 * version 1. createAllTables builds the BriviNo table keyed by countryId plus Room's master table
 * holding the identity hash. onOpen starts invalidation tracking, which is what lets the DAO's
 * Flows re-emit after writes. onValidateSchema compares the table found on disk with the expected
 * columns and reports any mismatch with both descriptions.
 */
package app.valmelix.data

import androidx.room.internalInitInvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import nl.talririx.features.valmelix.model.BriviNoDatabase_Impl


private fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
public class BriviNoOpenDelegate(
    val database: BriviNoDatabase_Impl
) : RoomOpenDelegate(1, "7a66bc1aa0c51a986c8a13ba94c2c25c", "77189c4dbc9b3b10abb0ad5d570c283b") {
    override fun createAllTables(connection: SQLiteConnection) {
        execSQL(
            connection,
            "CREATE TABLE IF NOT EXISTS `BriviNo` (`countryId` INTEGER NOT NULL, `disabled` INTEGER NOT NULL, `timeOfCrossingBorder` INTEGER NOT NULL, PRIMARY KEY(`countryId`))"
        )
        execSQL(
            connection,
            "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        )
        // This row stores the same identity hash passed to the constructor, which Room compares on
        // later opens.
        execSQL(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a66bc1aa0c51a986c8a13ba94c2c25c')"
        )
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        execSQL(connection, "DROP TABLE IF EXISTS `BriviNo`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Without this the invalidation tracker is never set up, and the DAO's Flows would not
        // refresh when BriviNo changes.
        database.internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Column arguments are name, type, not-null, primary-key position (1 for countryId, 0 for
        // the others), default value and creation source.
        val _columnsBriviNo = mapOf(
            "countryId" to TableInfo.Column(
                "countryId",
                "INTEGER",
                true,
                1,
                null,
                TableInfo.CREATED_FROM_ENTITY
            ),
            "disabled" to TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "timeOfCrossingBorder" to TableInfo.Column(
                "timeOfCrossingBorder",
                "INTEGER",
                true,
                0,
                null,
                TableInfo.CREATED_FROM_ENTITY
            )
        )
        val _foreignKeysBriviNo = mutableSetOf<TableInfo.ForeignKey>()
        val _indicesBriviNo = mutableSetOf<TableInfo.Index>()
        val _infoBriviNo = TableInfo(
            "BriviNo", _columnsBriviNo, _foreignKeysBriviNo,
            _indicesBriviNo
        )
        val _existingBriviNo = TableInfo.read(connection, "BriviNo")
        // Any difference in columns, foreign keys or indices fails validation; the message shows
        // the expected table info, then the one found.
        if (!_infoBriviNo.equals(_existingBriviNo)) {
            return RoomOpenDelegate.ValidationResult(
                false,
                ("BriviNo(nl.talririx.features.valmelix.model.BriviNo).\n" +
                        " Expected:\n" + _infoBriviNo + "\n" +
                        " Found:\n" + _existingBriviNo)
            )
        }
        return RoomOpenDelegate.ValidationResult(true, null)
    }
}

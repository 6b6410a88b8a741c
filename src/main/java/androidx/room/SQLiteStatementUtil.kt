package androidx.room

import androidx.sqlite.SQLiteStatement

/**
 * The column lookups of androidx.room.util's statement helpers in the class form that generated
 * row readers call them by from Kotlin (Kotlin cannot name the helpers' file class).
 */
object SQLiteStatementUtil {
    @JvmStatic
    fun getColumnIndexOrThrow(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(stmt, name)

    @JvmStatic
    fun getColumnIndex(stmt: SQLiteStatement, name: String): Int =
        androidx.room.util.getColumnIndex(stmt, name)
}

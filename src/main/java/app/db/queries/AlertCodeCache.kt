package app.db.queries

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.text.TextUtils
import app.database.AlertCodeDbHelper
import logging2.AppLogger
import app.services.ServiceLocator
import app.language.Language as UserSession
import app.singleton.SingletonHolder
import java.util.Locale

/**
 * Looks up localized AlertC traffic cause descriptions through [AlertCodeDbHelper].
 */
class AlertCodeCache(@JvmField val context: Context) {
  /**
   * Held around every database access so concurrent formatAlertCodes calls never open and close
   * the shared handle at the same time.
   */
  val lock= Any()

  /**
   * The helper is built on first use, not when the cache is constructed.
   */
  private val databaseHelper: AlertCodeDbHelper by lazy { AlertCodeDbHelper(context) }

  companion object {
    /**
     * Singleton holder for AlertCodeCache.
     */
    val factory= InstanceHolder(CacheFactory.constructorRef)

    /**
     * Converts a SQLite [Cursor] containing a single text column into a list of strings.
     *
     * The cursor is closed in all execution paths.
     */
    fun cursorToStringList(cursor: Cursor): java.util.ArrayList<String> {
      val result: java.util.ArrayList<String>
      result= java.util.ArrayList<String>()
      try {
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast()) {
          // A NULL cause throws here; the catch then returns the rows collected up to that point.
          val str: String = cursor.getString(0)!!
          result.add(str);
          cursor.moveToNext();
        }
        return result;
      } catch (e: Exception) {
        AppLogger.logError("Exception creating causes list: " + e);
        return result;
      } finally {
        cursor.close();
      }
    }
  }

  /**
   * Formats a list of AlertC codes into a cause description in the
   * user's language, with optional extra text appended when it is not already contained.
   *
   * @param extra       Optional text to be added to the cause string
   * @param alertCodes  Raw AlertC codes
   * @param commaMode   Whether to append the `extra` after a comma instead of parentheses
   * @return A formatted cause description string
   */
  fun formatAlertCodes(extra: String?, alertCodes: List<String>,
      commaMode: Boolean): String {
    var startInClause: String
    startInClause = "";
    val user: UserSession =
        ServiceLocator.getUserSession();
    val language: String = user.languageCode;
    val country: String = user.countryCode;
    val countryLowerCase: String = country.lowercase(Locale.getDefault());
    var validCauses: List<String> = java.util.ArrayList<String>();
    // With no codes no query runs, and the result is built from extra alone.
    if (alertCodes.size != 0) {
      var inClause: String = "AlertC IN (";
      var orderClause: String = "ORDER BY CASE AlertC";
      val size: Int = alertCodes.size;
      // For three codes this builds "AlertC IN (?,?,?)" and "ORDER BY CASE AlertC WHEN ? THEN 0
      // WHEN ? THEN 1 WHEN ? THEN 2 END", so causes come back in input order.
      for (i in 0..<size) {
        val suffix: String = if (i != alertCodes.size - 1) "," else "";
        inClause += "?" + suffix;
        orderClause += " WHEN ? THEN " + i;
      }
      inClause += ")";
      orderClause += " END";
      // Bind order: language, country, the codes of the IN list, then the codes of the CASE ordering
      val selectionArgs: Array<String> = arrayOf(language, countryLowerCase) + alertCodes + alertCodes
      synchronized(lock) {
        val db: SQLiteDatabase? = databaseHelper.getWritableDatabase();
        if (db != null) {
          try {
            val cursor: Cursor = db.rawQuery(
                    "SELECT DISTINCT Oorzaak FROM " + "alertc_vertalingen" + " WHERE " + "TaalCode" + " = ? AND " + "LandCode" + " = ? AND " + inClause + " " + orderClause,
                    selectionArgs);
            validCauses = cursorToStringList(cursor);
          } catch (e: SQLiteException) {
            AppLogger.logError("Exception while getting AlertC codes: " + e);
          } finally {
            // The database is closed after every lookup, still inside the lock.
            db.close();
          }
        }
      }
    }
    val size2: Int = validCauses.size;
    // Joins the causes with ", ", e.g. ["A", "B"] gives "A, B".
    for (i2 in 0..<size2) {
      val findItem: String = validCauses.get(i2);
      startInClause += findItem;
      val remainingItem: String = if (i2 != validCauses.size - 1) ", " else "";
      startInClause += remainingItem;
    }
    // Extra is skipped when empty or already contained (case-sensitive). With cause "A" and extra
    // "B": comma mode gives "A, B", otherwise "A (B)"; with no causes just "B".
    if (extra != null && extra.length != 0 && !startInClause.contains(extra, false)) {
      val isEmpty: Boolean = TextUtils.isEmpty(startInClause);
      if (commaMode) {
        val str2: String = if (isEmpty) "" else ", ";
        startInClause = startInClause + str2 + extra;
      } else {
        val str3: String = if (isEmpty) "" else " (";
        val str4: String = if (TextUtils.isEmpty(startInClause)) "" else ")";
        startInClause += str3 + extra + str4;
      }
    }
    return startInClause;
  }

  /**
   * Singleton holder creating the AlertCodeCache instance with the given creator.
   */
  class InstanceHolder(creator: (Context) -> AlertCodeCache) : SingletonHolder<AlertCodeCache>(creator)
}

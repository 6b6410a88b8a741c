/*
 * Adapts a four-argument call into FrameworkSQLiteDatabase.g by putting the captured query first;
 * the arguments must arrive as database, cursor driver, String and query, in that order, or the
 * casts fail.
 */
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.jvm.functions.Function4;

public final class b implements Function4 {
    public final SupportSQLiteQuery a;

    public b(SupportSQLiteQuery supportSQLiteQuery) {
        this.a = supportSQLiteQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return FrameworkSQLiteDatabase.g(this.a, (SQLiteDatabase) obj, (SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
    }
}

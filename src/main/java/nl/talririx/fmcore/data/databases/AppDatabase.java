/*
 * Declares the abstract Room database and holds the hand-written schema migration from version 1
 * to 2.
 */
package nl.talririx.fmcore.data.databases;

import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import sqlite.SupportSQLiteDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final Migration MIGRATION_1_2;
    static {
        // Room runs this only if it is registered with the database builder and the stored version
        // is 1 while the target version is 2.
        MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE hmp_client ADD COLUMN HmpID Long primary KEY AUTOINCREMENT");
            }
        };
    }

}

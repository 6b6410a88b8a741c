/*
 * Wraps one of two DAO queries as a one-argument function of a SQLite connection. The constructor
 * used fixes kind: the String constructor sets 0 and later runs the location-id query with that
 * string and number, and the SessionDao_Impl constructor sets 1 and runs the row-id query on that
 * DAO. invoke casts its argument to SQLiteConnection and dispatches on kind.
 */
package app.actions2;

import androidx.sqlite.SQLiteConnection;

import nl.talririx.parking.data.database.location.location.LocationDao_Impl;
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl;

import kotlin.jvm.functions.Function1;

// 0: LocationDao
// 1: SessionDao
public final class DaoInvoker implements Function1 {
    public final int kind;
    /**
     * Holds a String when kind is 0 and a SessionDao_Impl when kind is 1, and is cast back to that
     * type in invoke.
     */
    public final Object target;
    public final int number;

    public DaoInvoker(final String target, final int number) {
        this.kind = 0;
        this.target = target;
        this.number = number;
    }

    public DaoInvoker(final int number, final SessionDao_Impl target) {
        this.kind = 1;
        this.number = number;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object invokedObject) {
        switch (this.kind) {
            case 0:
                SQLiteConnection connectionW = (SQLiteConnection) invokedObject;
                return LocationDao_Impl.queryLocationIdsByZoneIdAndCountry((String) this.target, this.number, connectionW);
            // Every kind other than 0 reaches this branch, and only the second constructor sets
            // another kind.
            default:
                SQLiteConnection connectionW2 = (SQLiteConnection) invokedObject;
                return SessionDao_Impl.queryByRowId(this.number, (SessionDao_Impl) this.target, connectionW2);
        }
    }
}

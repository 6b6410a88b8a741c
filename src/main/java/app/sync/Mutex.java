/*
 * Declares a lock keyed by an owner object, which can be taken without waiting, by suspending, or
 * through a select clause.
 */
package app.sync;

import continuations.Continuation2;

import kotlin.Unit;

import kotlinx.coroutines.selects.SelectClause2;

public interface Mutex {
    boolean isLocked();
    boolean holdsLock(Object owner);
    boolean tryLock(Object owner);
    Object lock(Object owner, Continuation2<? super Unit> t);
    void unlock(Object owner);

    SelectClause2<Object, Mutex> getOnLock();
}

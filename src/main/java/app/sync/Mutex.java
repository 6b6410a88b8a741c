package app.sync;

import continuations.Continuation2;

import lang.Unit;

import select.SelectClause;

public interface Mutex {
    boolean isLocked();
    boolean holdsLock(Object owner);
    boolean tryLock(Object owner);
    Object lock(Object owner, Continuation2<? super Unit> t);
    void unlock(Object owner);

    SelectClause<Object, Mutex> getOnLock();
}

/*
 * Kind 0 returns FrameworkSQLiteDatabase.a() and kind 2 returns TestManager.defaultValue() on each
 * invoke, with the int set once at construction.
 */
package androidx.sqlite.db.framework;

import kotlin.Unit;

import nl.talririx.fmcore.managers.test.TestManager;

import kotlin.jvm.functions.Function0;

/**
 * Int-picked callbacks; only 0 and 2 call out, while 1, 3 and any value above 3 return Unit.INSTANCE.
 */
public final class e implements Function0 {
    /**
     * Read on every invoke; because it is final, an instance never changes branch.
     */
    public final int a;

    public e(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return FrameworkSQLiteDatabase.a();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return TestManager.defaultValue();
            case 3:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

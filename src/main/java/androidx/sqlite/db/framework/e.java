package androidx.sqlite.db.framework;

import la.c0_2;

import nl.talririx.fmcore.managers.test.TestManager;

import za.a_2;

/**
 * Int-picked callbacks; only 0 and 2 call out, while 1, 3 and any value above 3 return c0_2.a.
 */
public final class e implements a_2 {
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
                return c0_2.a;
            case 2:
                return TestManager.defaultValue();
            case 3:
                return c0_2.a;
            default:
                return c0_2.a;
        }
    }
}

/*
 * Passes the incoming argument to AmbiguousColumnResolver.a with the captured list and int; that
 * argument must be a List or the cast fails.
 */
package androidx.room;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class b implements Function1 {
    public final ArrayList a;
    public final int b;

    public b(ArrayList arrayList, int i) {
        this.a = arrayList;
        this.b = i;
    }

    @Override
    public final Object invoke(Object obj) {
        List matches = (List) obj;
        ArrayList columns = this.a;
        int i = this.b;
        return AmbiguousColumnResolver.a(i, columns, matches);
    }
}

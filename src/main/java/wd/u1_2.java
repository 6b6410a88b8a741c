package wd;

public final class u1_2 {
    /**
     * NONE is the value v1_2 stores to mark a slot as taken.
     */
    public static final xd.y_2 a = new xd.y_2("NONE");
    public static final xd.y_2 b = new xd.y_2("PENDING");

    // A null initial value is stored as the null marker object.
    public static final t1_2 a(Object value) {
        return new t1_2<>(value == null ? xd.u_2.a : value);
    }
}

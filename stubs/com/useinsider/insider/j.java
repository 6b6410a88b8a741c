// Stand-in for a minified Insider SDK class (not served): the pair a Context and an Activity that a
// geofence location callback works on.
package com.useinsider.insider;

public class j {
    public final Object a;
    public final Object b;

    public j(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}

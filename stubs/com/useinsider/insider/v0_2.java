// Stand-in for a class R8 merged into the Insider SDK's package (minified v0_2; not served). The
// project's cache records and a particle emitter extend it only as a plain base holding one int.
package com.useinsider.insider;

public class v0_2 {
    public final int a;

    public v0_2() {
        this(0);
    }

    public v0_2(int a) {
        this.a = a;
    }
}

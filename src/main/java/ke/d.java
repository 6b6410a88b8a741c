/*
 * Single shared instance of e, exposed through the static field c.
 */
package ke;

public final class d extends e {

    public static final d c = new d();
}

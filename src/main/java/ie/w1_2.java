/*
 * Holds a single zero-length KSerializer array that callers can share.
 */
package ie;

import kotlinx.serialization.KSerializer;

public final class w1_2 {

    public static final KSerializer<?>[] a = new KSerializer[0];

}

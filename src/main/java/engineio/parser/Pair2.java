/*
 * Holds a packet type name together with its data. The data may be null, which decode produces for
 * packets with no payload.
 */
package engineio.parser;

public final class Pair2<T> {
    public final String key;
    public final T value;

    public Pair2(final String key, final T value) {
        this.key = key;
        this.value = value;
    }
}

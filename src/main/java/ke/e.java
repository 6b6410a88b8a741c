/*
 * Holds a deque of char arrays and an int field b, which starts at zero.
 */
package ke;

import kotlin.collections.ArrayDeque;

public class e {

    public final ArrayDeque<char[]> a = new ArrayDeque<>();

    public int b = 0;
}

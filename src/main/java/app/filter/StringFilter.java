/*
 * Tells whether a string equals any entry of a filter array, comparing with Objects.equals so that
 * a null string matches a null entry.
 */
package app.filter;

import java.util.Objects;

public final class StringFilter {
    // An empty filter matches every string.
    public static boolean matchesAny(String str, String[] arr) {
        if (arr.length != 0) {
            boolean contains = false;
            // Scans every entry without stopping early; ("a", {"b","a"}) gives true, and ("c",
            // {"b","a"}) gives false.
            for (String value : arr) {
                if (Objects.equals(str, value)) {
                    contains = true;
                }
            }
            return contains;
        }
        return true;
    }
}

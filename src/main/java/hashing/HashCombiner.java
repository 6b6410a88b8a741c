package hashing;

import util.HashCombineKt;

/**
 * The list items' id hashes under the name most Java list items use (util.HashCodes is the same
 * hash): 31 times the hash so far plus the value's hash, 0 for null.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int hash, Object value) {
        return HashCombineKt.combineHashValue(hash, value);
    }

    public static int combineValue(int hash, Object value) {
        return combine(hash, value);
    }

    public static int combineNullable(int hash, Object value) {
        return combine(hash, value);
    }
}

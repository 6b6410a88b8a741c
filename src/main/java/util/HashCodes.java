package util;

/** The list items' id hashes for Java callers: 31 times the hash so far plus the value's hash. */
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, Object value) {
        return HashCombineKt.combineHashValue(hash, value);
    }
}

package util;

/** The list items' id hashes for Java callers: 31 times the hash so far plus the value's hash. */
public final class Hashing {
    private Hashing() {
    }

    public static int hash(int hash, Object value) {
        return HashCombineKt.combineHashValue(hash, value);
    }

    public static int append(int hash, Object value) {
        return HashCombineKt.combineHashValue(hash, value);
    }

    public static int mix(int hash, Object value) {
        return HashCombineKt.combineHashValue(hash, value);
    }
}

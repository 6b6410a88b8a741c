/*
 * A value type with no fields: every PemHeader equals every other, and hashCode returns the
 * constant 32 to match.
 */
package pem;

public final class PemHeader {
    @Override
    public final boolean equals(Object other) {
        if (other instanceof PemHeader) {
            return true;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return 1 + 31;
    }
}

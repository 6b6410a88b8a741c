/*
 * Holds an id and an auth token, either of which may be null, as a value that is compared and
 * hashed by both fields together.
 */
package app.installation

class InstallationIdToken(val fid: String?, val authToken: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallationIdToken) return false

        if (this.fid != other.fid) return false
        if (this.authToken != other.authToken) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fid?.hashCode() ?: 0
        // Hash is 31 * hash(fid) + hash(authToken), with 0 for a null field, so tokens that are
        // equal also hash equally.
        result = 31 * result + (authToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FirebaseInstallationId(" +
                "fid=$fid, " +
                "authToken=$authToken" +
                ")"
    }
}

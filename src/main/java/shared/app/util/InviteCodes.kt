package shared.app.util

/** Friend (invite) codes as the register screen takes them from a launching intent. */
object InviteCodes {
    /** A code is letters and digits only, and not empty. */
    @JvmStatic
    fun isValid(code: String?): Boolean = !code.isNullOrEmpty() && code.all { it.isLetterOrDigit() }
}

/*
 * Wraps two native functions from the wizUl library, both called with the same fixed mode. One is
 * exposed as encode, and the other as decodeBase64, which turns any exception into
 * IllegalArgumentException.
 */
package nl.talririx.nwizutil

class NatWizUtil {
    private external fun dWizNat(base64String: String, mode: Int): String

    private external fun wizNat(originalString: String, mode: Int): String

    // The native decoder fails on input that is not base64
    fun decodeBase64(base64String: String): String {
        return try {
            dWizNat(base64String, 16)
        } catch (e: Exception) {
            throw IllegalArgumentException("Input is not a base64 string")
        }
    }

    fun encode(originalString: String): String {
        return wizNat(originalString, 16)
    }

    companion object {
        init {
            System.loadLibrary("wizUl")
        }
    }
}

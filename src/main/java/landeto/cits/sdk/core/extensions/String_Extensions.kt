/*
 * These helpers convert strings to and from Base64 with two codecs, Android's and Bouncy Castle's,
 * and wrap strings as okio ByteStrings. Text is read and written as UTF-8 throughout.
 */
package landeto.cits.sdk.core.extensions

import android.util.Base64
import org.bouncycastle.util.encoders.Base64 as BouncyCastleBase64
import okio.ByteString
import org.bouncycastle.util.Strings
import java.io.UnsupportedEncodingException

fun String.fromBase64(): String? {
    // Android's decoder throws IllegalArgumentException on malformed input. That is not caught
    // here, so only a charset failure leads to null.
    return android.util.Base64.decode(this, android.util.Base64.DEFAULT).let {
        try {
            return String(it, charset("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return null
    }
}

fun String.fromBase64ToString(): String {
    // This gives the same UTF-8 text as fromBase64 but decodes with Bouncy Castle, and it never
    // returns null.
    return String(fromBouncyCastleBase64(), Charsets.UTF_8)
}

fun String.fromBouncyCastleBase64(): ByteArray{
    return BouncyCastleBase64.decode(this)
}

fun String.toBase64(): String {
    try {
        return this.toByteArray(charset("UTF-8")).let {
            Base64.encodeToString(
                it,
                Base64.DEFAULT
            )
        }
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    }
    return Base64.encodeToString(null, Base64.DEFAULT)
}

/**
 * Encodes the UTF-8 bytes of the [String] with the Bouncy Castle style Base64 encoder.
 */
fun String.toBouncyCastleBase64(): String {
    val bytes = this.toByteArray()
    // Bouncy Castle writes no line breaks, unlike toBase64 with Base64.DEFAULT.
    val encodedBytes = BouncyCastleBase64.encode(bytes, 0, bytes.size)
    return Strings.fromByteArray(encodedBytes)
}

/**
 * Returns the [String] as a [ByteString] according to UTF-8.
 */
fun String.toByteString(): ByteString {
    // The spread operator passes the UTF-8 bytes of the string as the vararg arguments of
    // ByteString.of.
    return ByteString.of(*this.toByteArray())
}

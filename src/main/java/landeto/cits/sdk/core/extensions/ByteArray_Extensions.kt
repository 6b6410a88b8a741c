/*
 * Byte array helpers: Base64 text encoding, and wrapping a copy of the array as an okio
 * ByteString.
 */
package landeto.cits.sdk.core.extensions

import org.bouncycastle.util.Strings
import org.bouncycastle.util.encoders.Base64
import okio.ByteString

fun ByteArray.toBase64String(): String {
    return Strings.fromByteArray(Base64.encode(this, 0, this.size))
}

fun ByteArray.toByteString(): ByteString {
    return ByteString.of(*copyOf())
}

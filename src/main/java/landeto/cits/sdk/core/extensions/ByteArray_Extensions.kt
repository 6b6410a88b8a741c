package landeto.cits.sdk.core.extensions

import org.bouncycastle.util.Strings
import k60.a_2
import okio.ByteString

fun ByteArray.toBase64String(): String {
    return Strings.fromByteArray(a_2.b(this.size, this))
}

fun ByteArray.toByteString(): ByteString {
    // Copies first, so later writes to this array never reach the ByteString.
    return ByteString.of(*copyOf())
}

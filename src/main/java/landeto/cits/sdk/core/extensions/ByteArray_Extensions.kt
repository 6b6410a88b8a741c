package landeto.cits.sdk.core.extensions

import j60.j
import k60.a_2
import okio.ByteString

fun ByteArray.toBase64String(): String {
    return j.a(a_2.b(this.size, this))
}

fun ByteArray.toByteString(): ByteString {
    // Copies first, so later writes to this array never reach the ByteString.
    return ByteString.of(*copyOf())
}

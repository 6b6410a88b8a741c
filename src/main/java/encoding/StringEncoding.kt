package encoding

import norrivo.BitEncoder

/** A request's arguments in the bit-text form the app's servers read (as report bodies are sent). */
fun String.encode(): String? = BitEncoder.encode(this)

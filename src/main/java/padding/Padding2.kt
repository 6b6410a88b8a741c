package padding

import java.security.SecureRandom

/** A block padding: fills a block from an offset and tells how many bytes of a block are padding. */
interface Padding2 {
    fun init(random: SecureRandom?)

    /** Pads input from offset to its end; returns the number of bytes added. */
    fun addPadding(offset: Int, input: ByteArray): Int

    /** The number of padding bytes at the end of input. */
    fun removePadding(input: ByteArray): Int
}

package app.base.data.features.common.extensions

import xor.XorCipher

/**
 * Helpers of the legacy parking API: stored account values are kept encoded as the parking
 * repository keeps them (XorCipher), and safeLet runs a block when both values are there.
 */
object BaseReportDataBus {

    @JvmStatic
    fun <T1 : Any, T2 : Any, R> safeLet(first: T1?, second: T2?, block: (T1, T2) -> R): R? = util.safeLet(first, second, block)

    /** [safeLet] under the name the map screen calls it by (a context and a location to the parking-destination filler). */
    @JvmStatic
    fun <T1 : Any, T2 : Any, R> registerLocation(first: T1?, second: T2?, block: (T1, T2) -> R): R? = safeLet(first, second, block)

    @JvmStatic
    fun encode(value: String?): String? = value?.let { XorCipher.encode(it) }

    @JvmStatic
    fun decode(value: String): String = XorCipher.decode(value)

    /** A value as it is stored: encoded. */
    @JvmStatic
    fun wrap(value: String?): String? = encode(value)

    @JvmStatic
    fun isNotNullOrEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}

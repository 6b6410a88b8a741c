/*
 * Holds mutable per-URL counters. Equality and hashing use only url, so a set keeps one entry per
 * URL while its counts change.
 */
package datausage

data class DataUsageMetadata(
    val url: String,
    var totalRequestSize: Long = 0,
    var totalResponseSize: Long = 0,
    var numberOfCalls: Long = 0,
) {
    override fun equals(other: Any?): Boolean = (other as? DataUsageMetadata)?.url == url

    override fun hashCode(): Int = url.hashCode()

    override fun toString(): String = "DataUsageMetadata(url=$url, totalRequestSize=$totalRequestSize, totalResponseSize=$totalResponseSize, numberOfCalls=$numberOfCalls)"
}

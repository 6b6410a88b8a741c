package nl.talririx.fmcore.models.data.traces

import app.dialogs3.isTraceCacheItemExpired

class CysaVikCacheItem(
    val reportId: String,
    val parameterHash: Int,
    val reportTraces: List<CysaVik>,
    var timestamp: Long,
) {
    /** An hour after its timestamp (isTraceCacheItemExpired), the cache drops it. */
    val isExpired: Boolean
        get() = isTraceCacheItemExpired(this)

    // EQUALS
    override fun equals(other: Any?) =
        other is CysaVikCacheItem && parameterHash == other.parameterHash

    // HASHCODE
    override fun hashCode(): Int {
        return parameterHash
    }
}

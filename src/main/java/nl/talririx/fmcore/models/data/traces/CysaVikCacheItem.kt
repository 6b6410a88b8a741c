package nl.talririx.fmcore.models.data.traces

class CysaVikCacheItem(
    val reportId: String,
    val parameterHash: Int,
    val reportTraces: List<CysaVik>,
    var timestamp: Long,
) {
    // EQUALS
    override fun equals(other: Any?) =
        other is CysaVikCacheItem && parameterHash == other.parameterHash

    // HASHCODE
    override fun hashCode(): Int {
        return parameterHash
    }
}

package landeto.cits.sdk.core.utils

/**
 * State of the running service that other parts of the SDK read.
 */
object CITSRuntimeInfo {
    /**
     * When the last position was sent, in epoch milliseconds; -1 when none has been sent.
     */
    var lastSentLocationTimestamp: Long = -1L
        private set

    fun setLastSentLocationTimestamp(timestamp: Long) {
        lastSentLocationTimestamp = timestamp
    }
}

package landeto.cits.sdk.core.interfaces

interface ConnectionStatusListener {
    /**
     * True when the OBU proxy answered the hello, false when the socket went down.
     */
    fun onStatusUpdated(connected: Boolean)
}

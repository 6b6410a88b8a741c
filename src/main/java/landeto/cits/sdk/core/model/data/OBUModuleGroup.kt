/*
 * Defines four singleton module groups, each with a fixed key, that share mutable connectionStatus
 * and statusChangedCallback fields. Because each group is an object, its status is global for the
 * process. values() returns the groups in a fixed order.
 */
package landeto.cits.sdk.core.model.data

import landeto.cits.sdk.core.model.enums.BMConnectionStatus

sealed class OBUModuleGroup(
    var connectionStatus: BMConnectionStatus = BMConnectionStatus.DISCONNECTED,
    var statusChangedCallback: ((Boolean) -> Unit)? = null,
) {
    object FLUX : OBUModuleGroup() {
        override val key: String
            get() = "FLUX"
    }

    object CITS : OBUModuleGroup() {
        override val key: String
            get() = "CITS"
    }

    object FCD : OBUModuleGroup() {
        override val key: String
            get() = "FCD"
    }

    object TOLL : OBUModuleGroup() {
        override val key: String
            get() = "TOLL"
    }

    abstract val key: String
        get

    /**
     * For any status other than CONNECTED or DISCONNECTED, both checks are false.
     */
    fun isConnected() = connectionStatus == BMConnectionStatus.CONNECTED

    fun isDisconnected() = connectionStatus == BMConnectionStatus.DISCONNECTED

    companion object {
        fun values(): List<OBUModuleGroup> = listOf(
            FLUX, CITS, FCD, TOLL
        )
    }
}

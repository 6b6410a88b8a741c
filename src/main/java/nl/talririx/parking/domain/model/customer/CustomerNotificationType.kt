/*
 * Notification kinds, with a name lookup that falls back to UNKNOWN.
 */
package nl.talririx.parking.domain.model.customer

enum class CustomerNotificationType(name: String) {
    PENDING_PAYMENT("pending_payment"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Exact, case-sensitive match, so "pending_payment" yields UNKNOWN.
         */
        fun fromName(name: String) = if (name == "PENDING_PAYMENT") PENDING_PAYMENT else UNKNOWN
    }
}

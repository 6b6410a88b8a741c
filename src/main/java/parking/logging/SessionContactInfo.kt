/*
 * Contact details for a parking session in two variants, differing only in whether a real phone
 * number is held.
 */
package parking.logging

sealed class SessionContactInfo {
    abstract val phoneNumber: String
    abstract val emailAddress: String?
    abstract val startDateTime: String?
    abstract val endDateTime: String

    data class WithoutPhoneNumber(
        override val emailAddress: String?,
        override val startDateTime: String?,
        override val endDateTime: String,
    ) : SessionContactInfo() {
        /**
         * Returns the placeholder `"unknown"`, so `phoneNumber` stays non-null on both variants.
         */
        override val phoneNumber: String
            get() = "unknown"
    }

    data class WithPhoneNumber(
        override val phoneNumber: String,
        override val emailAddress: String?,
        override val startDateTime: String?,
        override val endDateTime: String,
    ) : SessionContactInfo()
}

/*
 * Holds the session token from registration and an optional count of free pro days.
 */
package nl.talririx.models.data.account

data class RegisterResponse(
    val sessionToken: String,
    val onboardingFreeProDays: Int? = null
)

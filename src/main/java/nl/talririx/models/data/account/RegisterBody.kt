/*
 * Registration fields: username and password are required, and every other field defaults to null.
 */
package nl.talririx.models.data.account

data class RegisterBody(
    val username: String,
    val password: String,
    val state: String? = null,
    val name: String? = null,
    val locale: String? = null,
    val country_code: String? = null,
    val accepted_privacy: Map<String, Boolean>? = null
)

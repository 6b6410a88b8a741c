/*
 * Holds one contact's name with an optional street and city.
 */
package app.contacts

data class ContactAddressData(
    val id: Long,
    val name: String,
    val street: String?,
    val city: String?,
)

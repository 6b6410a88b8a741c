/*
 * Immutable value holding a country, city and street, compared by all three.
 */
package landeto.cits.sdk.core.model.data.task

data class Address(
        val country: String,
        val city: String,
        val street: String
)

/*
 * Holds a purchase receipt with its user, device and product; deviceType defaults to "Android".
 */
package nl.talririx.models.data.account

data class Receipt(
    val deviceType: String = "Android",
    val userId: String,
    val deviceId: String,
    val productId: String,
    val receipt: String
)

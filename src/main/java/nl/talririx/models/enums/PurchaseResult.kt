/*
 * Result of a purchase: success, user or program cancellation, or error.
 */
package nl.talririx.models.enums

enum class PurchaseResult {
    SUCCESS,
    USER_CANCELED,
    PROG_CANCELED,
    ERROR
}

/*
 * Pairs a ResponseStatus with content of generic type T, which may be null.
 */
package nl.talririx.models.data.parking

import nl.talririx.fmcore.models.enums.ResponseStatus

data class Parking4411Result<T> (
    val responseStatus: ResponseStatus,
    val content: T?
)

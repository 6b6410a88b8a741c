/*
 * Success carries a non-null value, and Error holds an optional message and exception.
 */
package landeto.cits.sdk.core.utils

sealed class Result<out T: Any> {
    data class Success<out T : Any>(val value: T) : Result<T>()
    data class Error(val message: String? = null, val exception: Exception? = null) : Result<Nothing>()
}

package nl.talririx.fmcore.models.data.sealed

/**
 * A generic class that holds a successful value or an error.
 */
sealed class Result<out T> {
    /**
     * T : Any keeps the success value non-null.
     */
    data class Success<out T : Any>(val value: T) : Result<T>()
    /**
     * Both fields are optional, so an Error may carry neither a message nor an exception.
     */
    data class Error(
        val message: String? = null,
        val exception: Exception? = null
    ) : Result<Nothing>()
}

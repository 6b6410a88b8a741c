/*
 * Sealed hierarchy for parking session failures: fetching, starting and stopping a session, a
 * missing or stopped session, and one that did not start. The fetch, start and stop failures
 * default `code` to -1 and `message` to empty, so they can be thrown with no arguments.
 */
package nl.talririx.parking.domain.model.session

import nl.talririx.parking.domain.model.ParkingException

/**
 * Subclasses that carry only a message pass it by name, leaving `code` at -1 and `errorBody` null.
 */
sealed class SessionException(
    code: Int = -1,
    errorBody: String? = null,
    override val message: String? = ""
) : ParkingException() {

    class SessionFetchFailedException(
        code: Int = -1,
        errorBody: String? = null,
        override val message: String = ""
    ) : SessionException(code, errorBody, message)

    class SessionNotFoundException(override val message: String) : SessionException(message = message)

    class SessionStartFailedException(
        code: Int = -1,
        errorBody: String? = null,
        override val message: String = ""
    ) : SessionException(code, errorBody, message)

    class SessionStopFailedException(
        code: Int = -1,
        errorBody: String? = null,
        override val message: String = ""
    ) : SessionException(message = message)

    class StoppedSessionNotFoundException(override val message: String) : SessionException(message = message)

    class SessionNotStartedException(override val message: String) : SessionException(message = message)
}

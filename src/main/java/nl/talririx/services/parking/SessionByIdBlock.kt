/*
 * Parses a session response body and writes the result into a shared Ref, so the caller can read
 * it after invoke returns. The new value keeps the given status and carries the parsed session
 * content. No exception is caught here, so a missing or unparsable body throws to the caller, and
 * the ref keeps its previous value.
 */
package nl.talririx.services.parking

import kotlin.jvm.internal.Ref
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.responses.Parking4411ResponseSession
import okhttp3.Response

class SessionByIdBlock (
    private val response: Response?,
    private val result: Ref.ObjectRef<Parking4411Result<Any?>>,
    private val responseStatus: ResponseStatus
): () -> Unit  {
    override fun invoke() {
        val sessionResponseObject =
            Parking4411Api.gson.fromJson(response?.body?.string(), Parking4411ResponseSession::class.java)
        result.element = Parking4411Result(responseStatus, sessionResponseObject.content)
    }
}

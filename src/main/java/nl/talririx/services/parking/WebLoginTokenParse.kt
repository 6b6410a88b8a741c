/*
 * Parses the token body with Parking4411Api.gson and swaps the holder's result for one with the
 * same status and the token's content. A null response or body, or unparsable JSON, throws instead
 * and leaves the holder unchanged.
 */
package nl.talririx.services.parking

import kotlin.jvm.internal.Ref
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.responses.Parking4411ResponseToken
import okhttp3.Response

class WebLoginTokenParse(
    private val response: Response?,
    private var result: Ref.ObjectRef<Parking4411Result<*>>,
    private val responseStatus: ResponseStatus
) : () -> Unit {
    override fun invoke() {
        val tokenResonse = Parking4411Api.gson.fromJson(response?.body?.string(), Parking4411ResponseToken::class.java)
        result.element = Parking4411Result(responseStatus = responseStatus, content = tokenResonse.content)
    }
}

/*
 * Exchanges an OAuth authorization code and its PKCE code verifier for an access token, in a
 * blocking call on an Anko background context. invoke posts a form to the token URL and maps the
 * response to a ResponseStatus. On success it parses the login response and stores the access
 * token through Parking4411Api. The callback then receives, on the UI thread, a Boolean that says
 * whether the call succeeded and the token was stored.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.util.logging.ApiLogger
import app.shared.common.util.logging.ErrorReporter
import app.shared.common.util.network.WebserviceClient
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.responses.Parking4411ResponseLogin
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class GetOauthTokenByCodeBlock(
    private val context: Context,
    private val code: String,
    private val codeVerifier: String,
    private val callback: (Parking4411Result<Any?>) -> Unit
) : (AnkoAsyncContext<Parking4411Api>) -> Unit {
    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {
        val builder = WebserviceClient.getInstance(context).newRequestBuilder(context, Parking4411Api.URL_OAUTH_TOKEN)
        // These are the standard authorization_code grant fields; the code_verifier must match the
        // challenge sent when the code was requested.
        val formBuilder = FormBody.Builder()
        formBuilder.add("code", code)
        formBuilder.add("client_id", Parking4411Api.getClientId(context))
        formBuilder.add("grant_type", "authorization_code")
        formBuilder.add("redirect_uri", Parking4411Api.getRedirectUri(context))
        formBuilder.add("code_verifier", codeVerifier)
        builder.post(formBuilder.build())
        val request = builder.build()
        val response = Parking4411Api.executeRequest(request)
        val responseStatus = Parking4411Api.getResponseStatus(context, response)
        // The content is a Boolean taken from the HTTP status. If the body fails to parse, it
        // reports false because no token was saved.
        var result = Parking4411Result<Any?>(responseStatus, responseStatus.isSuccess)
        ApiLogger.log(message = "4411 getOauthTokenByCode $responseStatus")
        if (responseStatus.isSuccess) { // Only if the request was successful
            try {
                val codeResponseObject = Parking4411Api.gson.fromJson(response?.body?.string(), Parking4411ResponseLogin::class.java)
                // Storing the token is the block's main side effect. A null body or missing
                // content throws here and is caught below.
                Parking4411Api.saveOAuthToken(context, codeResponseObject.content.access_token)
            } catch (e: Throwable) {
                // A parse or save failure keeps the success status but reports false, so callers
                // must check the content and not only the status.
                result = Parking4411Result<Any?>(responseStatus, false)
            }
        } else {
            ErrorReporter.report(receiver, "[getOauthTokenByCode] Error 4411; $responseStatus")
        }
        response?.close()
        // Unlike the license-plate block, the callback always runs here, including for
        // INVALID_TOKEN.
        receiver.uiThread {
            callback(result)
        }
    }
}

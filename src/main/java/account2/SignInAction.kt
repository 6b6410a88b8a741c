/*
 * A single Function2 carries two unrelated actions, chosen by kind, and casts owner, callback and
 * both arguments to what that branch needs. Kind 0 builds a Retrofit client and posts the Google
 * id token, user id and the manager's countryCode with the device id to the login endpoint.
 * BackendSignInCallback then handles the reply. Every other kind treats its arguments as the
 * outcome of stopping a parking session and updates the handler's confirmation sheet, or retries
 * the stop. Arguments of the wrong type throw ClassCastException.
 */
package account2

import android.app.Application
import android.content.Context
import app.callbacks8.AccountActionCallback
import app.core.DeviceIds
import app.devenv.AppUrlProvider
import app.network.CarSessionHolder
import app.parking.ParkingStopHandler
import app.services.ServiceLocator
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import network.auth.LoginApi
import nl.talririx.models.data.google.GoogleFmParseRequestBody
import nl.talririx.models.data.google.GoogleParsePostBody
import nl.talririx.models.data.google.GoogleParsePostUser
import nl.talririx.models.data.google.GoogleParseResponseBody as ParseSessionToken
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.services.parking.Parking4411Service

class SignInAction(
    val kind: Int,
    val owner: Any,
    val callback: Any,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?): Unit {
        when (this.kind) {
            0 -> { // signs in at the backend with the Google id token and user id
                val idToken: String = p1 as String
                val userId: String = p2 as String
                val mgr: AccountManager = this.owner as AccountManager
                val appCtx: Context = mgr.context
                val rb: Retrofit.Builder = Retrofit.Builder()
                // The Gson converter decodes the response body into the session token type.
                rb.converterFactories().add(GsonConverterFactory.create())
                // Reuses the shared HTTP client from CarSessionHolder.
                rb.client(CarSessionHolder.httpClient)
                ServiceLocator.ensureInitialized()
                rb.baseUrl(AppUrlProvider.getLoginUrl(appCtx))
                val svcLogin: LoginApi = rb.build().create(LoginApi::class.java)
                // The token, user id and country code sit three objects deep in the request body;
                // the device id goes as a separate argument of login.
                val call: retrofit2.Call<ParseSessionToken> = svcLogin.login(DeviceIds.getDeviceId(mgr.context), GoogleFmParseRequestBody().apply { googleParsePostBody = GoogleParsePostBody().apply { googleParsePostUser = GoogleParsePostUser().apply { this.identityToken = idToken
                    this.user = userId
                    this.countryCode = mgr.countryCode }
                }})
                // enqueue returns at once, so this method finishes before any result reaches the
                // callback.
                call.enqueue(
                    AccountManager.BackendSignInCallback(callback as AccountActionCallback, mgr)
                )
                return Unit
            }
            else -> { // handles the result of stopping a parking session
                val status = p1 as ParkingSessionActionResponseState
                val session = p2 as Parking4411Session?
                val handler = this.owner as ParkingStopHandler
                handler.confirmationSheet.value.primaryButton?.setLoading(false)
                val sheet = handler.confirmationSheet
                // Branches on the enum's declaration position, so reordering
                // ParkingSessionActionResponseState changes which case runs.
                when (status.ordinal) {
                    1 -> sheet.value.dismiss()
                    2 -> {
                        // forceStop is reset before the retry reads it, so the retry is always
                        // passed false.
                        handler.forceStop = false
                        val application = this.callback as Application
                        Parking4411Service.getInstance(application).stopCurrentParkingSessionFM(
                            application,
                            handler.forceStop,
                            callback = SignInAction(1, handler, application),
                        )
                    }
                    // Ordinals 0 and 1 both dismiss the sheet; any other state leaves it open with
                    // only its spinner cleared.
                    0 -> sheet.value.dismiss()
                    else -> {}
                }
                return Unit
            }
        }
    }
}

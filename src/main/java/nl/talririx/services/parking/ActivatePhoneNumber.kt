package nl.talririx.services.parking

import android.content.Context
import b3.d0
import b3.e0
import com.google.gson.GsonBuilder
import app.core.common.config.FeatureFlags
import app.core.common.util.web.WebserviceClient
import app.core.services.parking.ParkingApiService
import nl.talririx.models.data.response.DefaultParkingResponse
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails

/**
 * Activate and associate a phone for parking in a call with response
 */
internal suspend fun activatePhoneNumber(context: Context, phoneNumber: String): d0<DefaultParkingResponse> {
    val builder = e0.b()
    // Registers the same adapters as activatePhone, so keep both lists in step or the shared
    // response types will parse differently.
    val converterFactory = b3.j0.a.a.d(
        GsonBuilder()
            .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails.Companion)
            .registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications.Companion)
            .create()
    )
    builder.d.add(converterFactory)
    builder.c(WebserviceClient.getHttpClient())
    // The base URL is read on every call, so a changed parking base URL applies from the next call
    // onward.
    builder.a(FeatureFlags.getInstance().getParkingBaseUrl(context))
    val service = builder.b().b(ParkingApiService::class.java)
    return service.activatePhoneNumber(phoneNumber)
}

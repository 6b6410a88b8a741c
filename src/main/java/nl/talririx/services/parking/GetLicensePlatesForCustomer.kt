/*
 * Fetches the license plates of a given customer through Retrofit, asynchronously and without
 * Anko, and hands back a `Parking4411Result`. `invoke` takes the OAuth token and customer number
 * directly instead of reading them from storage. Each call builds a fresh Retrofit instance on the
 * shared OkHttp client, with the base URL from the feature flags and a Gson setup that has custom
 * adapters for two nested types. The enqueued callback maps a network failure, an unsuccessful
 * status or an empty body to an empty result. A success goes through `handleLicensePlatesResult`
 * before it reaches the caller.
 */
package nl.talririx.services.parking

import android.content.Context
import app.shared.common.config.FeatureFlags
import app.shared.common.util.network.WebserviceClient
import nl.talririx.parking.data.api.ParkingApiService
import com.google.gson.GsonBuilder
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails
import nl.talririx.services.parking.model.responses.Parking4411ResponseLicensePlates
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetLicensePlatesForCustomer(private val context: Context, private val callback: (Parking4411Result<*>) -> Unit) : Function2<String, String, Unit> {
    override fun invoke(oauthToken: String, customerNumber: String) {
        val builderRetrofitBuilder = Retrofit.Builder()
        // The two companion objects are registered as Gson type adapters, so payment method
        // details and notifications are deserialized by them and not by reflection.
        val gsonConverterFactoryCreate = GsonConverterFactory.create(GsonBuilder().registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java, Parking4411CustomerPaymentMethodDetails.Companion).registerTypeAdapter(Parking4411CustomerNotifications::class.java, Parking4411CustomerNotifications.Companion).create())
        builderRetrofitBuilder.addConverterFactory(gsonConverterFactoryCreate)
        builderRetrofitBuilder.client(WebserviceClient.sharedClient())
        builderRetrofitBuilder.baseUrl(FeatureFlags.instance().client(context))
        // `enqueue` runs the call off the calling thread; on Android, Retrofit delivers these
        // callbacks on the main thread by default, so no explicit UI hop is needed.
        builderRetrofitBuilder.build().create(ParkingApiService::class.java).getLicensePlates("Bearer $oauthToken", customerNumber).enqueue(object : Callback<Parking4411ResponseLicensePlates> {
            override fun onFailure(call: Call<Parking4411ResponseLicensePlates>, t: Throwable) {
                // Exceptions and connection failures log the throwable and become `NO_RESPONSE`
                // with an empty list.
                Parking4411Api.logApiCall("getLicensePlatesForCustomer", call, throwable = t)
                val parking4411Result = Parking4411Result(ResponseStatus.NO_RESPONSE, ArrayList<Any>())
                callback(parking4411Result)
            }

            override fun onResponse(call: Call<Parking4411ResponseLicensePlates>, response: Response<Parking4411ResponseLicensePlates>) {
                val parking4411Api = Parking4411Api
                parking4411Api.logApiCall("getLicensePlatesForCustomer", call, response)
                val plates = response.body()
                // A non-2xx response and a 2xx response with a null body both become `OTHER` with
                // an empty list, so the caller cannot tell these two cases apart.
                val parking4411Result = if (!response.isSuccessful) {
                    Parking4411Result(ResponseStatus.OTHER, ArrayList<Any>())
                } else if (plates == null) {
                    Parking4411Result(ResponseStatus.OTHER, ArrayList<Any>())
                } else {
                    // The plates are copied into a mutable list and the caller receives whatever
                    // `handleLicensePlatesResult` returns, not necessarily this exact object.
                    parking4411Api.handleLicensePlatesResult(context, Parking4411Result(ResponseStatus.OK, plates.content.toMutableList()))
                }
                // The callback fires exactly once per response, whichever branch was taken.
                callback(parking4411Result)
            }
        })
    }
}

/*
 * Sets SEPA as the customer's payment method through a Retrofit service built anew on each
 * invocation. Its Gson converter has custom adapters for the payment-method details and
 * notification models. It is called with the customer number and OAuth token and returns at once,
 * because the call is enqueued. On success it stores "sepa" and the IBAN as given, before callback
 * runs. Every failure is reported as ResponseStatus.OTHER, and nothing is stored.
 */
package nl.talririx.services.parking

import android.content.Context
import app.contracts.AppConfig
import app.shared.common.config.FeatureFlags
import app.base.data.features.common.extensions.BaseReportDataBus
import app.shared.common.util.network.WebserviceClient
import nl.talririx.parking.data.api.ParkingApiService
import com.google.gson.GsonBuilder
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.model.common.Parking4411CustomerNotifications
import nl.talririx.services.parking.model.common.Parking4411CustomerPaymentMethodDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class Parking4411ApiSetPaymentMethodSepa1(val context: Context,
                                           val iban: String,
                                           val callback: (Parking4411Result<*>) -> Unit)
    : (String, String) -> Unit {

    override fun invoke(customerNumber: String, oauthToken: String) {

        val builder = Retrofit.Builder()

        // The companion objects of both model classes act as their own type adapters in this
        // converter.
        val gsonPayment = GsonConverterFactory.create(GsonBuilder()
                .registerTypeAdapter(Parking4411CustomerPaymentMethodDetails::class.java,
                        Parking4411CustomerPaymentMethodDetails)
                .registerTypeAdapter(Parking4411CustomerNotifications::class.java,
                        Parking4411CustomerNotifications)
                .create())

        builder.addConverterFactory(gsonPayment)
        builder.client(WebserviceClient.getClient())
        // The base URL is read from FeatureFlags for this context on every invocation, not cached
        // here.
        builder.baseUrl(FeatureFlags.getInstance().getBaseUrl(context))

        val service = builder.build().create(ParkingApiService::class.java)

        val call = service.setPaymentMethod(
                "Bearer $oauthToken",
                customerNumber,
                iban,
                "sepa"
        )

        call.enqueue(object : Callback<DefaultParkingResponse> {
            // Network errors and exceptions arrive here. The throwable goes only to the log, and
            // the caller sees only OTHER.
            override fun onFailure(call: Call<DefaultParkingResponse>?, t: Throwable?) {

                Parking4411Api.logApiCall(
                        "setPaymentMethodSepa",
                        call,
                        null,
                        t)

                val result = Parking4411Result<String>(ResponseStatus.OTHER, "")
                callback.invoke(result)

            }

            override fun onResponse(
                    call: Call<DefaultParkingResponse>?,
                    response: Response<DefaultParkingResponse>?) {

                Parking4411Api.logApiCall(
                        "setPaymentMethodSepa",
                        call,
                        response)

                // A null response or one outside the 2xx range takes the else branch. The HTTP
                // code itself is not passed to the caller.
                if(response?.isSuccessful == true){

                    val result = Parking4411Result<String>(ResponseStatus.OK, "")

                    AppConfig.paymentMethod.save(context, BaseReportDataBus.wrap("sepa"))
                    AppConfig.paymentIban.save(context, BaseReportDataBus.wrap(iban))
                    callback.invoke(result)

                } else {
                    val result = Parking4411Result<String>(ResponseStatus.OTHER, "")
                    callback.invoke(result)
                }

            }
        })

    }
}

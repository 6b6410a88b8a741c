/*
 * Registers a credit card with three blocking requests run inside an Anko async block. The first
 * POST asks the parking server to create an alias. The card fields and that reply's alias data
 * then go to the action URL the reply returns. Last, the payment method is set on the parking
 * server with the censored card number. The status of the first request alone decides the result,
 * which reaches callback through p1.uiThread on both exit paths.
 */
package nl.talririx.services.parking

import android.content.Context
import app.contracts.AppConfig
import nl.talririx.parking.domain.util.CreditcardUtil
import app.base.data.features.common.extensions.BaseReportDataBus
import app.shared.common.util.network.WebserviceClient
import app.shared.common.util.logging.ApiLogger
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Customer
import nl.talririx.services.parking.model.responses.Parking4411ResponseCreateAlias
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class Parking4411ApiSetCreditcard1(val customer: Parking4411Customer?,
                                    val context: Context,
                                    val cardNumber: String,
                                    val cardName : String,
                                    val cvc : String,
                                    val exp : String, 
                                    val callback: (Parking4411Result<*>) -> Unit):
        Function1<AnkoAsyncContext<Parking4411Api>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<Parking4411Api>) {
        // An explicit customer number wins. When customer or its number is null, the stored number
        // is used. The same value builds both the alias URL and the payment-method URL.
        val customerNumber = customer?.number ?: Parking4411Api.getCustomerNumber(context)
        // create alias
        var request = WebserviceClient.getInstance(context).newRequestBuilder(context, String.format(Parking4411Api.URL_PAYMENT_CREATE_ALIAS, customerNumber))
                .addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))
                .post(FormBody.Builder()
                        .add("accepturl", Parking4411Api.getRedirectUri(context))
                        .add("declineurl", Parking4411Api.getRedirectUri(context))
                        .build())
                .build()
        var response = Parking4411Api.executeRequest(request)
        val status = Parking4411Api.getResponseStatus(context, response)

        // The body is read into json before close, since it cannot be read once the response is
        // closed. A null response leaves json null.
        var json = response?.body?.string()

        response?.close()

        var responseData = Parking4411Api.gson.fromJson(json, Parking4411ResponseCreateAlias::class.java)

        // This covers a null or empty body, which Gson turns into null, and a reply without
        // content. The caller then gets the alias status, and neither later request is sent.
        if (responseData?.content == null) {
            val failed = Parking4411Result<String>(status, "")
            p1.uiThread { callback(failed) }
            return
        }

        // PSPID, ACCEPTURL, EXCEPTIONURL, SHASIGN and ALIAS are forwarded unchanged next to the
        // card fields. ED is reduced to digits. For example, "12/2025" gives "122025", which has
        // six digits and is cut to "1225". "1/25" gives "125", which is padded to "0125". Other
        // lengths pass through unchanged.
        var ogoneUrl = responseData.content.action

        // set creditcard ogoneUrl data
        var ogoneClient = WebserviceClient.getInstance(context).newRequestBuilder(context, ogoneUrl)
                .post(FormBody.Builder()
                        .add("PSPID", responseData.content.pspid)
                        .add("ACCEPTURL", responseData.content.accepturl)
                        .add("EXCEPTIONURL", responseData.content.exceptionurl)
                        .add("SHASIGN", responseData.content.shasign)
                        .add("ALIAS", responseData.content.alias)
                        .add("CARDNO", cardNumber)
                        .add("CN", cardName)
                        .add("CVC", cvc)
                        .add("ED", exp.filter{it.isDigit()} // strip any extra '/'
                                .let{ data -> if (data.length == 3) "0" + data else data }
                                .let{ ds -> if (ds.length == 6) ds.slice(0..1) + ds.slice(4..5) else ds })
                        .build())
                .build()

        // The status of this POST is only logged. It neither stops the payment-method step nor
        // changes the result.
        response = Parking4411Api.executeRequest(ogoneClient)
        response?.body?.string() // consume the body before reading the status
        val ogoneStatus = Parking4411Api.getResponseStatus(context, response)
        response?.close()

        ApiLogger.log(null, "4411 set creditcard ogone $ogoneStatus", 1)

        // Only this last step is guarded. An exception here is logged and the caller still gets
        // the alias status. Exceptions in earlier steps are not caught in this method.
        try { // set payment method on Parking4411
            // The raw card number is not sent here. The value from CreditcardUtil.censorCardNumber is both sent
            // and stored.
            var cardNumberPattern = CreditcardUtil.censorCardNumber(cardNumber, "X")

            var date = CreditcardUtil.formatExpiryLong(exp)

            // The alias is sent with "4411_" removed, so "4411_abc" becomes "abc".
            var client = WebserviceClient.getInstance(context).newRequestBuilder(context, String.format(Parking4411Api.URL_PAYMENT_METHOD, customerNumber))
                    .addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))
                    .post(FormBody.Builder()
                            .add("payment_method","creditcard")
                            .add("data[alias]",responseData.content.alias.replace("4411_",""))
                            .add("data[card_name]",cardName)
                            .add("data[card_number]",cardNumberPattern)
                            .add("data[card_expiry]", date)
                            .build())
                    .build()

            response = Parking4411Api.executeRequest(client)
            response?.body?.string() // consume the body before reading the status
            val paymentStatus = Parking4411Api.getResponseStatus(context, response)
            response?.close()

            ApiLogger.log(null, "4411 set creditcard paymentstatus $paymentStatus", 1)


            // Saved only when the payment-method request succeeded.
            if (response?.isSuccessful == true) {
                AppConfig.paymentMethod.save(context, BaseReportDataBus.wrap("creditcard"))
                AppConfig.paymentCardNumber.save(context, BaseReportDataBus.wrap(cardNumberPattern))
            }

        } catch (e: Exception) {
            ApiLogger.logError(ApiLogger.tag(), "4411 set creditcard", e)
        }

        // the result carries the status of the alias request
        val result = Parking4411Result<String>(status, "")
        p1.uiThread { callback(result) }
    }

}

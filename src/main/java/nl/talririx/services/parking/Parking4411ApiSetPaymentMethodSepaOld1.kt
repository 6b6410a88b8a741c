/*
 * Sets SEPA as the payment method with one blocking form POST run inside an Anko async block. The
 * form sends an empty "data" field next to "data[iban]". Afterwards the status is logged and local
 * settings change on success. Callback is then posted with p1.uiThread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.contracts.AppConfig
import nl.talririx.parking.domain.util.SepaUtil
import app.base.data.features.common.extensions.BaseReportDataBus
import app.shared.common.util.network.WebserviceClient
import app.shared.common.util.logging.ApiLogger
import nl.talririx.models.data.parking.Parking4411Result
import nl.talririx.services.parking.model.common.Parking4411Customer
import okhttp3.FormBody
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class Parking4411ApiSetPaymentMethodSepaOld1(val customer: Parking4411Customer?,
                                           val context: Context,
                                           val iban: String,
                                           val callback: (Parking4411Result<*>) -> Unit):
        Function1<AnkoAsyncContext<Parking4411Api>, Unit> {

    override fun invoke(p1: AnkoAsyncContext<Parking4411Api>) {
        // An explicit customer number wins over the stored one.
        val customerNumber = customer?.number ?: Parking4411Api.getCustomerNumber(context)

        var client = WebserviceClient.getInstance(context).newRequestBuilder(context, String.format(Parking4411Api.URL_PAYMENT_METHOD, customerNumber))
                .addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))
                .post(FormBody.Builder()
                        .add("payment_method","sepa")
                        .add("data","")
                        .add("data[iban]",iban)
                        .build())
                .build()

        var response = Parking4411Api.executeRequest(client)
        response?.body?.string() // consume the body before reading the status
        // The status comes from the same response whose isSuccessful flag decides the saves below.
        // That flag reads only the HTTP code, so checking it after close still works.
        var status = Parking4411Api.getResponseStatus(context, response)

        response?.close()

        ApiLogger.log(null, "4411 setPaymentMethodSepaOld $status", 1)

        // Saved only when the request succeeded, and the IBAN is stored as SepaUtil.semiCensorIban returns it.
        if (response?.isSuccessful == true) {
            AppConfig.paymentMethod.save(context, BaseReportDataBus.wrap("sepa"))
            AppConfig.paymentIban.save(context, BaseReportDataBus.wrap(SepaUtil.semiCensorIban(iban)))
        }

        // The callback gets the server status; the local settings change only on success.
        val result = Parking4411Result<String>(status, "")

        p1.uiThread { callback(result) }
    }
}

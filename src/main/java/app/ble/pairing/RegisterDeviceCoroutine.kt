/*
 * Builds an account service for the view model's application with decrypt and encrypt
 * interceptors. It then sends one serial-number registration and returns the Retrofit response
 * unchanged.
 */
package app.ble.pairing

import account.AccountService
import nl.talririx.features.bledevices.models.data.Status
import retrofit2.Response
import nl.talririx.features.bledevices.models.data.SerialNumber
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor

public class RegisterDeviceCoroutine(
  public val viewModel: AccountPairingViewModel,
  public val serialNumber: String,
) : suspend () -> Response<Status> {
  public override suspend fun invoke(): Response<Status> {
    val application = viewModel.application
    // A new service is built on every invocation, so nothing is reused between registrations.
    val accountService = AccountService.create(
      application,
      DecryptInterceptor(application),
      EncryptInterceptor(viewModel.application),
    )
    return accountService.registerSerialNumber(SerialNumber(serialNumber))
  }
}

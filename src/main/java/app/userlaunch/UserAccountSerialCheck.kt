/*
 * Registers a serial number with the account service and acts on the result. A success with data
 * is logged, may trigger subscription validation and set a paired-device flag, and then clears the
 * stored unregistered serial number. An error is logged and also clears it. Any other result is
 * only logged, and the stored serial number stays set.
 */
package app.userlaunch

import account.AccountService
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.network.safeApiCall
import app.notification.PreferenceKeys
import app.parse.SubscriptionSync
import crashlytics.CrashlyticsLogger
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.SerialNumber
import nl.talririx.features.bledevices.models.enums.StatusResponses
import nl.talririx.fmcore.models.data.sealed.ResultWrapper

suspend fun UserAccountLaunchTask.checkUnregisteredTWOSerialNumber(serialNumber: String) {
	// The request goes through safeApiCall, which returns a ResultWrapper. The service is built
	// with encrypt and decrypt interceptors for this call.
	when (val result = safeApiCall(1) {
		AccountService.ServiceFactory.create(
			context,
			EncryptInterceptor(context),
			DecryptInterceptor(context)
		).registerSerialNumber(SerialNumber(serialNumber))
	}) {
		is ResultWrapper.Success.ResponseWithData -> {
			val msgRegistrationSuccess = "[UserAccountLaunchTask] [FM TWO] Successfully registered device on startup ${result.data}"
			AppLogger.logger()?.info(msgRegistrationSuccess)
			// An IllegalStateException from Crashlytics is logged locally and swallowed, so
			// handling the result goes on.
			try {
				CrashlyticsLogger.getInstance().log(msgRegistrationSuccess)
			} catch (e: IllegalStateException) {
				AppLogger.error("Exception logging to firebase crashlytics", e)
			}

			// Subscription validation and the paired-device flag run only when the status equals
			// PRO_ADDED's text.
			if (result.data.status == StatusResponses.PRO_ADDED.text) {
				SubscriptionSync.validateSubscriptions(context)
				PreferenceKeys.newPairedDeviceWithAccount.put(context, true)
			}

			// The serial number is cleared after every success, whatever the status was.
			PreferenceKeys.twoUnregisteredSerialNumber.clear(context)
		}
		is ResultWrapper.Error -> {
			val msgRegistrationError = "[UserAccountLaunchTask] [FM TWO] error registering device on startup ${result.debugMessage()}"
			AppLogger.logger()?.info(msgRegistrationError)
			try {
				CrashlyticsLogger.getInstance().log(msgRegistrationError)
			} catch (e: IllegalStateException) {
				AppLogger.error("Exception logging to firebase crashlytics", e)
			}

			PreferenceKeys.twoUnregisteredSerialNumber.clear(context)
		}
		else -> {
			val msgRegistrationResponse = "[UserAccountLaunchTask] [FM TWO] exception registering device ${result.debugMessage()}"
			AppLogger.logger()?.info(msgRegistrationResponse)
			try {
				CrashlyticsLogger.getInstance().log(msgRegistrationResponse)
			} catch (e: IllegalStateException) {
				AppLogger.error("Exception logging to firebase crashlytics", e)
			}
		}
	}
}

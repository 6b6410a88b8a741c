package nl.talririx.parking.domain.repository

import android.content.Context
import com.google.gson.Gson
import retrofit2.Response
import xor.XorCipher
import alerts2.LoggerProvider
import logging.LogCategory
import logutil.LogUtils
import network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.models.phonenumber.FormattedPhoneNumber
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.reponse.MandateParkingResponse
import nl.talririx.parking.data.model.request.ParkingEnableBody
import nl.talririx.parking.domain.model.Parking4411Result
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.util.ParkingPreferences
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import rd.n_2
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import okhttp3.ResponseBody
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ParkingRepository(val context: Context) {

    companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {

        /**
         * Readable anywhere but assignable only from within the companion.
         */
        var DEBUG_MODE = false
            private set
        val gson: Gson = Gson()

        /**
         * Returns the literal text "null" for a null value and "''" otherwise, so a warning shows
         * which of the two cases stopped the call; it is only called once the value is known to be
         * null or empty.
         */
        private fun nullOrEmptyString(value: String?) = if (value == null) "null" else "''"
    }

    private fun isBadRequest(response: Response<*>): Boolean {
        // Only the value 400 counts as a bad request; every other value returns false.
        return when (response.raw().code) {
            400 -> true
            else -> false
        }
    }

    /**
     * Initiate the process of enabling phone number for a specific customer account.
     *
     * @param country as integer value.
     * @param nonFormattedPhoneNumber a non-formatted phone number.
     */
    suspend fun activatePhone(nonFormattedPhoneNumber: String, country: Int): Parking4411Result<out ResultWrapper<ResponseBody?>> {
        // Initialisation runs before the logger lookup. The logger can still be null, so every use
        // goes through a safe call.
        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        logger?.info("[ParkingRepository] Attempting to enable phone number for account...")
        try {
            // An IllegalStateException from this call is logged and swallowed so that crash
            // logging can never stop the request.
            FirebaseCrashlytics.getInstance().log("[ParkingRepository] Attempting to enable phone number for account...")
        } catch (exception: IllegalStateException) {
            LogUtils.logException("Exception logging to firebase crashlytics", exception)
        }

        // Do call
        val parking4411Response = safeApiCall(0) {
            val apiService = ParkingApiService.create(
                context,
                ParkingApiService.UrlTypes.ACCOUNT
            )

            val enableBody = ParkingEnableBody(
                FormattedPhoneNumber(nonFormattedPhoneNumber, country).getPhoneNumber()
            )

            apiService.enable(enableBody)
        }

        LogUtils.logInfo(
            LogUtils.defaultLogger(),
            "[ParkingRepository] Server responded to activate phone number attempt with: ${parking4411Response.debugMessage()}"
        )

        // Handle response
        val status = logApiCallAndGetResponseStatus(parking4411Response)

        // Only ResponseWithData counts as success; every other result, including other Success
        // subtypes, takes the error branch.
        return if (parking4411Response is ResultWrapper.Success.ResponseWithData) {
            LogUtils.logInfo(LogUtils.defaultLogger(), "[ParkingRepository] Successfully activated phone number!")
            // The account flag is set only after a successful response, and nothing is set when no
            // user profile exists.
            ServiceLocator.getConfigurationManager().getUserAgent(context).userProfile?.has4411Account = true
            return Parking4411Result(status, parking4411Response, null)
        } else {
            return Parking4411Result(status, null, errorType(parking4411Response))
        }
    }

    /**
     * Adds a license plate, together with a phone number, for a specified customer.
     *
     * @param licensePlate to enable.
     * @param country as integer value.
     * @param customerNumber To register the license plate to.
     * @param phoneNumber (optional) A non-formatted phone number.
     */
    suspend fun addLicensePlateWithPhoneNumber(licensePlate: String, country: Int, customerNumber: String, phoneNumber: String?): Parking4411Result<Boolean> {
        // The optional phone number is passed on unchanged, including null.
        return addLicensePlate(licensePlate, country, customerNumber, phoneNumber)
    }

    suspend fun changeEmail(customerNumber: String, email: String): ResultWrapper<DefaultParkingResponse?> {
        return safeApiCall(0) {
            ParkingApiService.create(context).changeEmail(customerNumber, email)
        }
    }

    fun clearOAuth() {
        // The token is overwritten with an empty string rather than removed from preferences.
        ParkingPreferences.saveString(context, ParkingPreferences.PARKING_4411_AUTH_TOKEN, "")
    }

    /**
     * Creates a mandate to allow online payment for parking.
     *
     * @param returnUrl to return to after the mandate creation.
     * @param customerNumber To create the mandate for.
     */
    suspend fun createMandate(returnUrl: String, customerNumber: String?): MandateParkingResponse? {
        // A null or empty customer number returns null before any network call is made, logging
        // only a warning.
        if (customerNumber.isNullOrEmpty()) {
            ServiceLocator.ensureInitialized()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message = "[ParkingRepository] Couldn't create a mandate, because customer number is ${nullOrEmptyString(customerNumber)}"
            logger?.warn("⚠️⚠️⚠️ $message ⚠️⚠️⚠️")
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (exception: IllegalStateException) {
                LogUtils.logException("Exception logging to firebase crashlytics", exception)
            }
            return null
        }

        // Past the guard, customerNumber is known to be non-null and non-empty.
        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Attempting to create a mandate for customer `$customerNumber` with return URL `$returnUrl`..."
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            LogUtils.logException("Exception logging to firebase crashlytics", exception)
        }

        // Do call
        val parking4411Response = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.createMandate(customerNumber, returnUrl)
        }

        LogUtils.logInfo(
            LogUtils.defaultLogger(),
            "[ParkingRepository] Server responded to mandate creation attempt for customer `$customerNumber`, $returnUrl with `${parking4411Response.debugMessage()}`"
        )

        // The returned status is not used here; the call is made only for its logging.
        logApiCallAndGetResponseStatus(parking4411Response)

        // Handle response
        if (parking4411Response is ResultWrapper.Success.ResponseWithData) {
            LogUtils.logInfo(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Successfully created a mandate for customer `$customerNumber` with return URL `$returnUrl`"
            )

            // Success may still carry null data. A non-null value of another type would make this
            // cast throw ClassCastException.
            return parking4411Response.data as MandateParkingResponse?
        } else {
            LogUtils.logError(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Mandate creation for customer `$customerNumber` with return URL `$returnUrl` failed! `${parking4411Response.debugMessage()}`",
                null
            )
        }

        // Every failure path ends here with null, so callers can't tell a failed call from a
        // successful one without data.
        return null
    }

    /**
     * Sets payment method with payload.
     *
     * @param customerNumber To register the payment details to.
     * @param alias of the credit card; a `4411_` prefix is removed before sending.
     * @param cardName for readability.
     * @param cardNumberCensored (ie `**** **** **** 1234`).
     * @param cardExpiryLong (ie `12/26`).
     */
    private suspend fun setCreditCardCall(
        customerNumber: String,
        alias: String,
        cardName: String,
        cardNumberCensored: String,
        cardExpiryLong: String
    ): Boolean {
        ServiceLocator.ensureInitialized()
        val logger = LoggerProvider.getLogger(LogCategory.PARKING)
        val message = "[ParkingRepository] Setting credit card payment method for customer `$customerNumber`"
        logger?.info(message)
        try {
            FirebaseCrashlytics.getInstance().log(message)
        } catch (exception: IllegalStateException) {
            LogUtils.logException("Exception logging to firebase crashlytics", exception)
        }

        val parking4411Response = safeApiCall(0) {
            val apiService = ParkingApiService.create(context)
            apiService.setPaymentMethod(
                customerNumber,
                n_2.x(alias, "4411_", ""),
                cardName,
                cardNumberCensored,
                cardExpiryLong
            )
        }

        LogUtils.logInfo(
            LogUtils.defaultLogger(),
            "[ParkingRepository] Server responded to setting payment method for customer `$customerNumber` with `${parking4411Response.debugMessage()}`"
        )

        // Handle response
        val status = logApiCallAndGetResponseStatus(parking4411Response)
        // This stays false unless the response is ResponseWithData.
        var success = false
        if (parking4411Response is ResultWrapper.Success.ResponseWithData) {
            LogUtils.logInfo(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Set credit card payment method for customer `$customerNumber` successfully! ${status.description}"
            )

            // The payment method and censored card number are stored only after success, each
            // passed through XorCipher.encode before saving.
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_PAYMENT_METHOD.save(context, XorCipher.encode(ParkingPaymentMethod.CREDITCARD.value))
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_CREDITCARD_NUMBER.save(context, XorCipher.encode(cardNumberCensored))
            success = true
        } else {
            LogUtils.logInfo(
                LogUtils.defaultLogger(),
                "[ParkingRepository] Failed to set credit card payment method for customer `$customerNumber`! `${parking4411Response.debugMessage()}`"
            )
        }

        // Returns true only when the payment method was stored after a ResponseWithData result.
        return success // Return success.
    }
}

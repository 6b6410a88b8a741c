package nl.talririx.parking.domain.repository

import android.content.Context
import androidx.room.Transaction
import logging.LogCategory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import alerts2.LoggerProvider
import logsetup.ensureLoggingReady
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.request.ParkingMigrationBody
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.encodePersonalData
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import app.singleton.SingletonHolder
import xor.XorCipher

class ParkingRepository private constructor(
	private val context: Context,
	private val customerRepository: DefaultCustomerRepository,
	private val parkingDatabase: ParkingDatabase
) {
	
	companion object : SingletonHolder<ParkingRepository>(::ParkingRepository) {
		var DEBUG_MODE: Boolean = true
			private set
		val gson = Gson()
		
		private fun String?.nullOrEmptyString(): String = if (this == null) "null" else "''"
	}
	
	@la.d
	suspend fun migrateAccount(customerNumber: String, oAuthToken: String): Boolean = let {
		ensureLoggingReady()
		val logger = LoggerProvider.getLogger(LogCategory.PARKING)
		val message = "[ParkingRepository] Attempting to migrate account $customerNumber..."
		logger?.info(message)
		try {
			FirebaseCrashlytics.getInstance().log(message)
		} catch (exception: IllegalStateException) {
			AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
		}
		val response = safeApiCall(0) {
			ParkingApiService.create(getContext(), ParkingApiService.UrlTypes.ACCOUNT).migrate(ParkingMigrationBody(customerNumber, oAuthToken))
		}
		AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Server responded to account migration of $customerNumber with response ${response.debugMessage()}")
		logApiCallAndGetResponseStatus(response)
		when (response) {
			is ResultWrapper.Success -> {
				AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Migrated account successfully!")
				true
			}
			else -> {
				AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] Failed to migrate account!")
				false
			}
		}
	}
	
	@Transaction
	suspend fun onLogOut() {
		parkingDatabase.customerDao().deleteAll()
		parkingDatabase.sessionRemoteKeysDao().clearKeys()
		parkingDatabase.sessionDetailsDao().deleteAll()
		parkingDatabase.sessionDao().clearSessions()
		parkingDatabase.norsavexSessionDao().clearSessions()
	}
	
	suspend fun saveCustomerInfo(customer: Parking4411CustomerDto?) {
		if (customer != null) {
			val encoded = customer.encodePersonalData()
			withContext(Dispatchers.IO) {
				customerRepository.insert(encoded)
			}
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_NUMBER.putString(context, XorCipher.encode(customer.number))
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_EMAIL.putString(context, XorCipher.encode(customer.email ?: ""))
			
			ParkingSharedPrefUtil.PARKING_4411_PAYMENT_PENDING.putBoolean(
				context,
				customer.notifications?.firstOrNull { it.name == "pending_payment" } != null
			)
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_PAYMENT_METHOD.putString(context, XorCipher.encode(customer.paymentMethod ?: ""))
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_ALLOWED_TO_START_SESSION.putBoolean(context, customer.allowedToStartSession)
			
			if (customer.paymentMethod == "sepa" || customer.paymentMethod == "sepa_twikey") {
				ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_SEPA_NUMBER.putString(context, XorCipher.encode(customer.paymentMethodDetails?.iban ?: ""))
			}
			
			if (customer.paymentMethod == "creditcard") {
				ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_CREDITCARD_NUMBER.putString(context, XorCipher.encode(customer.paymentMethodDetails?.card_number ?: ""))
			}
			
			ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_JSON.putString(context, Gson().toJson(customer))
		}
	}
	
	@la.d
	suspend fun setCreditCard(
		cardNumber: String,
		cardName: String,
		exp: String,
		cvc: String,
		customer: Parking4411CustomerDto?
	) = customer?.number?.let { number ->
		this.createAlias(customerNumber = number, cardNumber = cardNumber, cardName = cardName, exp = exp, cvc = cvc)
	} ?: getCustomerNumber()?.let {
		this.createAlias(customerNumber = it, cardNumber = cardNumber, cardName = cardName, exp = exp, cvc = cvc)
	} ?: false
	
	@la.d
	suspend fun setPaymentMethod(customer: Parking4411CustomerDto, paymentMethod: ParkingPaymentMethod): ResultWrapper<DefaultParkingResponse> {
		val customerNumber = customer.number
		ensureLoggingReady()
		val logger = LoggerProvider.getLogger(LogCategory.PARKING)
		val message = "[ParkingRepository] Attempting to set payment method `$paymentMethod` for customer `$customerNumber`"
		logger?.info(message)
		try {
			FirebaseCrashlytics.getInstance().log(message)
		} catch (exception: IllegalStateException) {
			AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
		}
		
		return safeApiCall(0) {
			ParkingApiService.create(getContext()).setPaymentMethod(customerNumber, paymentMethod.value)
		}.also {
			AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] setPaymentMethod ${paymentMethod.value} for customer: $customer")
			AppLogger.logToLoggerAndCrashlytics(AppLogger.getParkingLogger(), "[ParkingRepository] setPaymentMethod result = ${it.debugMessage()}")
		}
	}
}

/*
 * Keeps the app's customer data in step between a remote parking API and local Room tables for
 * customers, notifications, payment method details, license plates and sessions. Each remote call
 * runs inside safeApiCall, which returns a ResultWrapper. Each method turns that wrapper into a
 * Kotlin Result: Error responses become a specific CustomerException carrying the code, error body
 * and message, and Exception results pass their exception through. After a successful change,
 * updateCustomer and updatePaymentMethod store the customer again through insert, which replaces
 * the stored customer rows. Reads return Flows mapped through CustomerEntityMapper. The credit
 * card update runs createAlias, createOgone and updatePaymentMethod in that order and stops at the
 * first failure.
 */
package nl.talririx.parking.domain.repository.customer

import android.content.Context
import androidx.room.Transaction
import app.network.safeApiCall
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.customer.dao.CustomerDao
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao
import nl.talririx.parking.data.database.session.dao.SessionDao
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.reponse.Parking4411Alias
import nl.talririx.parking.data.model.request.ParkingOgonePostBody
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Mandate
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.PaymentMethod
import nl.talririx.parking.domain.model.customer.CustomerException
import nl.talririx.parking.domain.model.customer.CustomerNotification
import nl.talririx.parking.domain.model.encodePersonalData
import nl.talririx.parking.domain.util.CreditcardUtil
import nl.talririx.parking.domain.util.Logger
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil
import retrofit2.Response
import xor.XorCipher

/**
 * The constructor is injected and takes one DAO per table the repository touches, plus the API
 * service. api is internal rather than private, so code in the same module that holds this
 * repository can reach it; FetchCustomerBlock is handed this instance.
 */
class DefaultCustomerRepository @Inject constructor(
    private val context: Context,
    private val dao: CustomerDao,
    private val paymentMethodDetailsDao: PaymentMethodDetailsDao,
    private val customerNotificationsDao: CustomerNotificationsDao,
    private val licensePlateDao: LicensePlateDao,
    private val sessionDao: SessionDao,
    internal val api: ParkingApiService
) : CustomerRepository {

    /**
     * This is the same CustomerEntityMapper object that some methods below name directly, so both
     * spellings map in the same way.
     */
    private val mapper = CustomerEntityMapper

    companion object {
        private const val TAG = "[DefaultCustomerRepository]"

        /**
         * also configures the shared Logger object itself, so logger refers to that same object
         * with TAG set.
         */
        internal val logger = Logger.also {
            it.TAG = TAG
        }
    }

    /**
     * Replaces the stored customer with [parkingCustomer], including its notifications and payment method details.
     */
    @Transaction
    suspend fun insert(parkingCustomer: Parking4411CustomerDto?) {
        // The takeIf check works as a null check, so a null argument touches no table at all.
        parkingCustomer.takeIf { it != null }?.let { customer ->
            dao.deleteIrrelevantCustomers(customer.id)
            val rowId = dao.insert(customer)
            // The row id returned by the insert is used to read the stored row back. Notifications
            // are keyed to that stored row's id, while payment method details below use the id
            // from the input object. Note that customerNotificationsDao.deleteAll clears the
            // notifications of every customer, not only this one.
            val savedCustomer = dao.getByRowId(rowId)

            // Remove existing notifications
            customerNotificationsDao.deleteAll()

            // Insert updated notifications
            customerNotificationsDao.insert(
                customer.notifications?.map { it.copy(customerId = savedCustomer.id) } ?: listOf()
            )

            // Update payment method details
            customer.paymentMethodDetails?.let { paymentMethodDetails ->
                paymentMethodDetailsDao.insert(
                    paymentMethodDetails.copy(customerId = customer.id)
                )
            }
        }
    }

    override suspend fun insert(customer: Customer) {
        // The domain customer is mapped to its entity form first, so it goes through the same
        // replace logic as the entity overload above.
        insert(mapper.mapToEntity(customer))
    }

    override suspend fun deleteAll() {
        // Payment details, notifications, license plates and sessions are cleared before the
        // customer table, so the customer row is removed last.
        paymentMethodDetailsDao.deleteAll()
        customerNotificationsDao.deleteAll()
        licensePlateDao.deleteAll()
        sessionDao.clearSessions()
        dao.deleteAll()
    }

    override suspend fun delete(customer: Customer) {
        dao.delete(mapper.mapToEntity(customer))
    }

    override suspend fun insertAll(customers: List<Customer>) {
        TODO("Not yet implemented")
    }

    override suspend fun updateCustomer(customer: Customer): Result<Unit> {
        logger.info("Attempting to update customer `${customer.number}`")
        // The mapped entity is sent as the body of the update request.
        val response = safeApiCall(0) {
            api.updateCustomer(
                CustomerEntityMapper.mapToEntity(customer)
            )
        }

        logger.info(
            "updateCustomer with ${customer.number}, ${customer.firstName}, ${customer.lastName}, " +
                "${customer.street}, ${customer.postal}, ${customer.city}, ${customer.country} and " +
                "response: ${response.debugMessage()}"
        )

        if (response is ResultWrapper.Success) {
            logger.info("Successfully updated customer `${customer.number}`!")
        } else {
            logger.error("Failed to update customer `${customer.number}`! `${response.debugMessage()}`")
        }

        // Only a Success of either kind stores the customer locally, so the local copy changes
        // only after the server has accepted the update. This when needs no else because it covers
        // the Success, Exception and Error wrapper types.
        return when (response) {
            is ResultWrapper.Success -> {
                insert(customer)
                Result.success(Unit)
            }
            is ResultWrapper.Exception -> Result.failure(response.exception)
            is ResultWrapper.Error -> Result.failure(
                CustomerException.UpdateCustomerFailedException(
                    code = response.code,
                    errorBody = response.errorBody,
                    message = response.message
                )
            )
        }
    }

    override suspend fun fetchInitialCustomer(): Result<Customer> {
        // Passing null selects the initial-customer path of fetchCustomer.
        return fetchCustomer(null)
    }

    /**
     * Runs on the IO dispatcher. A FetchCustomerBlock is built from the number and this repository
     * and invoked as the receiver, and its Result is returned unchanged.
     */
    override suspend fun fetchCustomer(customerNumber: String?): Result<Customer> =
        withContext(Dispatchers.IO) {
            // A null customerNumber is how fetchInitialCustomer asks for the initial customer.
            with(FetchCustomerBlock(customerNumber, this@DefaultCustomerRepository)) { invoke() }
        }

    /**
     * Stores [customer] with its personal data encoded and mirrors its details into the shared preferences.
     */
    suspend fun saveCustomerInfo(customer: Parking4411CustomerDto?) {
        // A null customer returns at once, so neither the database nor the shared preferences are
        // written.
        if (customer == null) return
        // The database receives the copy with encoded personal data. The shared preference values
        // below are read from the raw customer fields and each string is passed through
        // XorCipher.encode.
        val encoded = customer.encodePersonalData()
        // Only the database insert is moved to the IO dispatcher. The preference writes that
        // follow run on the caller's context, after the insert has finished.
        withContext(Dispatchers.IO) {
            insert(encoded)
        }
        ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_NUMBER.putString(
            context,
            XorCipher.encode(customer.number)
        )
        // A null email or payment method is stored as the encoding of an empty string, so the
        // preference key is always written.
        ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_EMAIL.putString(
            context,
            XorCipher.encode(customer.email ?: "")
        )
        // True only when a notification named "pending_payment" exists. A null notification list
        // gives false.
        ParkingSharedPrefUtil.PARKING_4411_PAYMENT_PENDING.putBoolean(
            context,
            customer.notifications?.find { n -> n.name == "pending_payment" } != null
        )
        ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_PAYMENT_METHOD.putString(
            context,
            XorCipher.encode(customer.paymentMethod ?: "")
        )
        ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_ALLOWED_TO_START_SESSION.putBoolean(
            context,
            customer.allowedToStartSession
        )
        // The IBAN is written only for the "sepa" and "sepa_twikey" methods. For any other method
        // the previously stored SEPA value is left as it was.
        if (customer.paymentMethod == "sepa" || customer.paymentMethod == "sepa_twikey") {
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_SEPA_NUMBER.putString(
                context,
                XorCipher.encode(customer.paymentMethodDetails?.iban ?: "")
            )
        }
        // In the same way, the card number is written only for "creditcard", and an earlier value
        // stays otherwise.
        if (customer.paymentMethod == "creditcard") {
            ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_CREDITCARD_NUMBER.putString(
                context,
                XorCipher.encode(customer.paymentMethodDetails?.card_number ?: "")
            )
        }
        // Gson serialises the unencoded customer, so this JSON holds the raw field values rather
        // than the encoded copy.
        ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_JSON.putString(
            context,
            Gson().toJson(customer)
        )
    }

    /**
     * Emits the first stored customer each time the table changes, or null when the list is empty.
     */
    override fun get() = dao.getAll().map { listOfCustomers ->
        listOfCustomers.firstOrNull()?.let {
            mapper.legacyMapFromDto(it)
        }
    }

    override suspend fun getById(id: Long): Flow<Customer?> {
        // Payment details and notifications are read once, when getById is called, and then
        // attached to every later emission of the customer Flow. Changes to those two tables after
        // this call do not show in the Flow. firstOrNull gives null if the payment details Flow
        // completes without emitting, while first throws if the notifications Flow does.
        val paymentMethodDetails = paymentMethodDetailsDao.getByCustomerId(id).firstOrNull()
        val notifications = customerNotificationsDao.getByCustomerId(id).first()

        return dao.getById(id).map { dto ->
            dto.let {
                // A missing customer row maps to null instead of calling the mapper.
                if (it != null) {
                    CustomerEntityMapper.legacyMapFromDto(it.copy(paymentMethodDetails = paymentMethodDetails, notifications = notifications))
                } else {
                    null
                }
            }
        }
    }

    override suspend fun getByType(type: String): Flow<Customer?> {
        // Maps each emission for the given type, and a missing row becomes null.
        return dao.getByType(type).map { dto ->
            dto.let {
                if (it != null) {
                    mapper.legacyMapFromDto(it)
                } else {
                    null
                }
            }
        }
    }

    override suspend fun getCustomerNumber(): String {
        // Takes the first emission of all customers and then its first element, so it throws
        // NoSuchElementException when no customer is stored. getCustomerPhoneNumber and
        // updateCustomerNAW depend on it.
        return dao.getAll().first().first().number
    }

    override suspend fun getCustomerPhoneNumber(): Result<String> {
        val response = safeApiCall(0) {
            // The customer number is read from the database inside the API call block.
            api.customerPhoneNumber(getCustomerNumber())
        }

        // Only a response with data gives the msisdn. An empty success falls through to the else
        // branch and becomes a failure carrying the debug message.
        return when (response) {
            is ResultWrapper.Success.ResponseWithData -> {
                Result.success(
                    response.data.content.msisdn
                )
            }
            is ResultWrapper.Exception -> Result.failure(response.exception)
            is ResultWrapper.Error -> Result.failure(
                CustomerException.PhoneFetchFailedException(
                    code = response.code,
                    errorBody = response.errorBody,
                    message = response.message
                )
            )
            else -> {
                Result.failure(Exception(response.debugMessage()))
            }
        }
    }

    override suspend fun getNotificationsForCustomer(id: Long): Flow<List<CustomerNotification>> {
        return customerNotificationsDao.getByCustomerId(id).map { list ->
            list.map {
                CustomerEntityMapper.legacyNotificationMapFromDto(it)
            }
        }
    }

    override suspend fun updateCreditCardInformation(customer: Customer, creditCard: PaymentMethod.CreditCard, cvc: String, redirectUri: String): Result<Unit> {
        // Each step's getOrElse returns the failure from this function, so later steps never run.
        // The expiry is turned into its long form here, and createOgone shortens it again for the
        // request body.
        val alias = createAlias(customer.number, redirectUri).getOrElse { failure -> return Result.failure(failure) }
        val ogone = createOgone(
            alias = alias,
            cardNumber = creditCard.cardNumber,
            cardName = creditCard.cardName,
            cvc = cvc,
            exp = CreditcardUtil.formatExpiryLong(creditCard.cardExpiry)
        ).getOrElse { failure -> return Result.failure(failure) }

        // createOgone returns the card number as it was passed in, so it is censored through
        // CreditcardUtil here before being sent and stored. The CVC goes only to the ogone call.
        updatePaymentMethod(
            customer,
            PaymentMethod.CreditCard(
                alias = ogone.alias,
                cardName = ogone.cardName,
                cardNumber = CreditcardUtil.censorCardNumber(ogone.cardNumber),
                cardExpiry = ogone.cardExpiry
            )
        ).getOrElse { failure -> return Result.failure(failure) }

        return Result.success(Unit)
    }

    override suspend fun updatePaymentMethod(
        customer: Customer,
        paymentMethod: PaymentMethod
    ): Result<DefaultParkingResponse?> {
        logger.info("Attempting to set payment method `$paymentMethod` for customer `$customer`")
        // Dispatching inside safeApiCall means an exception thrown while building or sending
        // either request variant is wrapped like any other call result.
        val result = safeApiCall(0) { dispatchPaymentMethodUpdate(customer, paymentMethod) }
        logger.info("setPaymentMethod ${paymentMethod.parkingPaymentMethod.value} for customer: $customer")
        // Both success kinds store the customer with paymentMethod set to the method's string
        // value. They differ only in whether the response data or null is returned.
        return when (result) {
            is ResultWrapper.Success -> {
                if (result is ResultWrapper.Success.ResponseWithData) {
                    insert(
                        customer.copy(
                            paymentMethod = paymentMethod.parkingPaymentMethod.value
                        )
                    )
                    Result.success(result.data)
                } else {
                    insert(
                        customer.copy(
                            paymentMethod = paymentMethod.parkingPaymentMethod.value
                        )
                    )
                    Result.success(null)
                }
            }
            is ResultWrapper.Exception -> Result.failure(result.exception)
            is ResultWrapper.Error -> Result.failure(
                CustomerException.UpdatePaymentMethodFailedException(
                    code = result.code,
                    errorBody = result.errorBody,
                    message = result.message
                )
            )
        }
    }

    private suspend fun dispatchPaymentMethodUpdate(
        customer: Customer,
        paymentMethod: PaymentMethod
    ): Response<DefaultParkingResponse> {
        // A credit card sends its alias, name, number, expiry and the payment method object
        // itself. Every other method sends only the customer number and the method's string value.
        return when (paymentMethod) {
            is PaymentMethod.CreditCard -> {
                api.setPaymentMethod(
                    customer.number,
                    paymentMethod.alias,
                    paymentMethod.cardName,
                    paymentMethod.cardNumber,
                    paymentMethod.cardExpiry,
                    paymentMethod.parkingPaymentMethod
                )
            }
            else -> {
                api.setPaymentMethod(
                    customer.number,
                    paymentMethod.parkingPaymentMethod.value
                )
            }
        }
    }

    override suspend fun changeEmail(
        customerNumber: String,
        email: String
    ): Result<DefaultParkingResponse> {
        // An empty email is rejected before any network call, with an EmailUnavailableException
        // that is also logged.
        if (email.isEmpty()) {
            val message = "Customer e-mail ($email) not saved because it wasn't available"
            val exception = CustomerException.EmailUnavailableException(
                message = message
            )
            logger.error("$TAG $message", exception)
            return Result.failure(exception)
        }
        val response = safeApiCall(0) {
            api.changeEmail(customerNumber, email)
        }

        // isSuccessful only chooses the log wording; the returned value is decided by the when
        // below.
        if (response.isSuccessful) {
            logger.info("Changing customer $customerNumber's email to $email was successful! Server responded with: ${response.debugMessage()}")
        } else {
            logger.info("Changing customer $customerNumber's email to $email has failed! Server responded with: ${response.debugMessage()}")
        }

        // An empty success is turned into a default DefaultParkingResponse, so callers always get
        // a non-null value on success. The local database is not updated here.
        return when (response) {
            is ResultWrapper.Exception -> Result.failure(response.exception)
            is ResultWrapper.Success.EmptyResponse -> Result.success(DefaultParkingResponse())
            is ResultWrapper.Success.ResponseWithData -> Result.success(response.data)
            is ResultWrapper.Error -> Result.failure(
                CustomerException.ChangeEmailFailedException(
                    code = response.code,
                    errorBody = response.errorBody,
                    message = response.message
                )
            )
        }
    }

    override suspend fun createAlias(customerNumber: String, redirectUri: String): Result<Parking4411Alias> {
        logger.info("Attempting to create an alias for customer `$customerNumber`")
        val response = safeApiCall(0) {
            // The redirect URI is passed as both of the two URL arguments of the alias request.
            api.createAlias(customerNumber, redirectUri, redirectUri)
        }

        logger.info("Server responded to alias creation for customer `$customerNumber` with `${response.debugMessage()}`")

        val success = response is ResultWrapper.Success.ResponseWithData
        if (success) {
            logger.info("Alias for customer `$customerNumber` created successfully!")
        } else if (response is ResultWrapper.Success.EmptyResponse) {
            logger.error("Alias for customer `$customerNumber` came back empty! It might have been created, but we can't do anything with it...")
        } else {
            logger.info("Couldn't create an alias for customer `$customerNumber`! `${response.debugMessage()}`")
        }

        return when {
            // Only a response with data counts as success. An empty success becomes
            // AliasNotFoundException, because there is no alias content to return.
            success -> Result.success((response as ResultWrapper.Success.ResponseWithData).data.content)
            response is ResultWrapper.Success.EmptyResponse -> Result.failure(
                CustomerException.AliasNotFoundException(
                    message = "Alias was created but came back empty"
                )
            )
            response is ResultWrapper.Error -> Result.failure(
                CustomerException.AliasCreationFailedException(
                    code = response.code,
                    errorBody = response.errorBody,
                    message = response.message
                )
            )
            response is ResultWrapper.Exception -> Result.failure(response.exception)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun createMandate(customerNumber: String, returnUrl: String): Result<Mandate> {
        logger.info("Attempting to create a mandate for customer `$customerNumber` with return URL `$returnUrl`...")
        val response = safeApiCall(0) {
            api.createMandate(customerNumber, returnUrl)
        }

        logger.info("Server responded to mandate creation attempt for customer `$customerNumber`, $returnUrl with `${response.debugMessage()}`")

        val success = response is ResultWrapper.Success.ResponseWithData
        if (success) {
            logger.info("Successfully created a mandate for customer `$customerNumber` with return URL `$returnUrl`")
        } else {
            logger.info("Mandate creation for customer `$customerNumber` with return URL `$returnUrl` failed! `${response.debugMessage()}`")
        }

        return when {
            // As with createAlias, an empty response becomes a failure, here a
            // MandateNotFoundException, and only content from a response with data is returned.
            success -> Result.success((response as ResultWrapper.Success.ResponseWithData).data.content)
            response is ResultWrapper.Success.EmptyResponse -> Result.failure(
                CustomerException.MandateNotFoundException(
                    message = "Response came back empty"
                )
            )
            response is ResultWrapper.Error -> Result.failure(
                CustomerException.MandateCreationFailedException(
                    code = response.code,
                    errorBody = response.errorBody,
                    message = response.message
                )
            )
            response is ResultWrapper.Exception -> Result.failure(response.exception)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun createOgone(
        alias: Parking4411Alias,
        cardNumber: String,
        cardName: String,
        cvc: String,
        exp: String
    ): Result<PaymentMethod.CreditCard> {
        logger.info("Attempting to create an Ogone")
        // The request goes to the URL in alias.action. Its body combines the alias fields from
        // createAlias with the card data, and the expiry is turned into its short form.
        val response = safeApiCall(0) {
            api.ogone(
                alias.action,
                ParkingOgonePostBody(
                    pspid = alias.pspid,
                    acceptUrl = alias.accepturl,
                    exceptionUrl = alias.exceptionurl,
                    shaSign = alias.shasign,
                    alias = alias.alias,
                    cardNumber = cardNumber,
                    cardName = cardName,
                    cvc = cvc,
                    ed = CreditcardUtil.formatExpiryShort(exp)
                )
            )
        }

        logger.info("Server responded to Ogone creation with `${response.debugMessage()}`")

        val success = response is ResultWrapper.Success.ResponseWithData

                // Both success kinds log the success message, but only a response with data gives
                // a success result below.
                if (success || response is ResultWrapper.Success.EmptyResponse) {
                    logger.info("Successfully create Ogone")
                } else {
                    logger.error("Failed to create an Ogone for customer: ${response.debugMessage()}")
                }

        return when {
            // The returned card carries the uncensored number and the expiry string exactly as
            // they were passed in.
            success -> Result.success(
                PaymentMethod.CreditCard(
                    alias = alias.alias,
                    cardName = cardName,
                    cardNumber = cardNumber,
                    cardExpiry = exp
                )
            )
            response is ResultWrapper.Success.EmptyResponse -> Result.failure(
                CustomerException.OgoneNotFoundException(
                    message = "Ogone was created, but response came back empty"
                )
            )
            response is ResultWrapper.Error -> Result.failure(
                CustomerException.OgoneCreationFailedException(
                    code = response.code,
                    errorBody = response.errorBody,
                    message = response.message
                )
            )
            response is ResultWrapper.Exception -> Result.failure(response.exception)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override suspend fun updateCustomerNAW(
        firstName: String,
        lastName: String,
        street: String,
        postalCode: String,
        city: String,
        countryId: Int,
        languageId: Int
    ): Result<Boolean> {
        // Sends the split name and address fields together with country and language ids. The
        // customer number comes from the locally stored customer.
        val response = safeApiCall(0) {
            api.updateCustomer(
                getCustomerNumber(),
                firstName,
                lastName,
                street,
                postalCode,
                city,
                countryId,
                languageId
            )
        }
        return when (response) {
            is ResultWrapper.Success -> {
                logger.info("Update customer call succeeded.")
                // Any Success kind returns its isSuccessful flag. The local customer row is not
                // rewritten by this method.
                Result.success(response.isSuccessful)
            }
            is ResultWrapper.Error -> {
                logger.error("Update customer call failed: ${response.debugMessage()}")
                Result.failure(
                    CustomerException.UpdateCustomerFailedException(
                        code = response.code,
                        errorBody = response.errorBody,
                        message = response.message
                    )
                )
            }
            is ResultWrapper.Exception -> {
                logger.error("Update customer call failed: ${response.debugMessage()}", response.exception)
                Result.failure(response.exception)
            }
        }
    }

    override suspend fun deleteLicensePlate(customerNumber: String, licensePlate: String): Result<Boolean> {
        logger.info("Deleting license plate $licensePlate for customer $customerNumber...")
        val response = safeApiCall(0) {
            api.deleteLicencePlate(customerNumber, licensePlate)
        }
        logger.info("Server responded for customerNumber: $customerNumber, licensePlate: $licensePlate with response: ${response.debugMessage()}")
        return when (response) {
            is ResultWrapper.Success -> {
                logger.info("License plate $licensePlate successfully deleted for $customerNumber!")
                // The local plate row is removed only after the server confirms the delete, and it
                // is matched by plate number alone.
                licensePlateDao.deleteByLicensePlateNumber(licensePlate)
                Result.success(true)
            }
            is ResultWrapper.Error -> {
                logger.error("License plate $licensePlate couldn't be deleted for $customerNumber! ${response.debugMessage()}")
                Result.failure(
                    CustomerException.DeleteLicensePlateFailedException(
                        code = response.code,
                        errorBody = response.errorBody,
                        message = response.message
                    )
                )
            }
            is ResultWrapper.Exception -> {
                logger.error("License plate $licensePlate couldn't be deleted for $customerNumber! ${response.debugMessage()}")
                Result.failure(response.exception)
            }
        }
    }
}

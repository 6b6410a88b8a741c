/*
 * Declares the customer operations. Remote calls return Result: email change, aliases, mandates,
 * license-plate removal, payment-method and card updates, and updateCustomerNAW with its name and
 * address fields. Local storage reads return Flows, alongside plain inserts and deletes.
 * hasPaymentMethod is the only member with a body, and it works solely on the Customer passed to
 * it.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.flow.Flow
import nl.talririx.parking.data.model.reponse.DefaultParkingResponse
import nl.talririx.parking.data.model.reponse.Parking4411Alias
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Mandate
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.model.PaymentMethod
import nl.talririx.parking.domain.model.customer.CustomerNotification

interface CustomerRepository {

    suspend fun changeEmail(customerNumber: String, email: String): Result<DefaultParkingResponse>

    /**
     * Returns false for a null customer, a null or empty paymentMethod, or the value of
     * ParkingPaymentMethod.NONE. Any other non-empty value gives true. Called with no argument, it
     * always returns false.
     */
    fun hasPaymentMethod(customer: Customer? = null): Boolean =
        (customer != null) &&
                !customer.paymentMethod.isNullOrEmpty() &&
                customer.paymentMethod != ParkingPaymentMethod.NONE.value

    suspend fun createAlias(customerNumber: String, redirectUri: String): Result<Parking4411Alias>

    suspend fun createMandate(customerNumber: String, returnUrl: String): Result<Mandate>

    suspend fun deleteLicensePlate(customerNumber: String, licensePlate: String): Result<Boolean>

    suspend fun fetchCustomer(customerNumber: String?): Result<Customer>

    suspend fun getCustomerNumber(): String

    suspend fun getCustomerPhoneNumber(): Result<String>

    suspend fun updateCustomer(customer: Customer): Result<Unit>

    suspend fun fetchInitialCustomer(): Result<Customer>

    suspend fun updatePaymentMethod(
        customer: Customer,
        paymentMethod: PaymentMethod
    ): Result<DefaultParkingResponse?>

    suspend fun updateCreditCardInformation(
        customer: Customer,
        creditCard: PaymentMethod.CreditCard,
        cvc: String,
        redirectUri: String
    ): Result<Unit>

    /**
     * Needs a Parking4411Alias, which createAlias returns, together with the raw card fields, and
     * yields the resulting CreditCard payment method.
     */
    suspend fun createOgone(
        alias: Parking4411Alias,
        cardNumber: String,
        cardName: String,
        cvc: String,
        exp: String
    ): Result<PaymentMethod.CreditCard>

    /**
     * The default languageId of 1 applies to every implementation, since Kotlin overrides cannot
     * declare their own default values.
     */
    suspend fun updateCustomerNAW(
        firstName: String,
        lastName: String,
        street: String,
        postalCode: String,
        city: String,
        countryId: Int,
        languageId: Int = 1
    ): Result<Boolean>

    /**
     * These readers return Flow values instead of Result. get is the only one that does not suspend.
     */
    suspend fun getNotificationsForCustomer(id: Long): Flow<List<CustomerNotification>>

    fun get(): Flow<Customer?>

    suspend fun getById(id: Long): Flow<Customer?>

    suspend fun getByType(type: String): Flow<Customer?>

    suspend fun insertAll(customers: List<Customer>)

    suspend fun insert(customer: Customer)

    suspend fun delete(customer: Customer)

    suspend fun deleteAll()
}

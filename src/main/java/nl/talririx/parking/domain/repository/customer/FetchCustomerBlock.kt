/*
 * Fetches one customer from the repository's API and returns it as a Result. With no customer
 * number, it takes the first customer of type "easy" from the customer list; otherwise it fetches
 * that number directly. Each ResultWrapper outcome is turned into a Result: empty or missing data
 * become CustomerNotFoundException, server errors become CustomerFetchFailedException, and a
 * caught exception is passed through. On success the DTO is saved first, then encoded and mapped.
 */
package nl.talririx.parking.domain.repository.customer

import kotlinx.coroutines.CoroutineScope
import logging.LogCategory
import app.network.safeApiCall
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.Parking4411CustomerDto
import nl.talririx.parking.domain.model.customer.CustomerException
import nl.talririx.parking.domain.model.encodePersonalData
import app.services.ServiceLocator

@Suppress("unused")
internal class FetchCustomerBlock(
    private val customerNumber: String?,
    private val repository: DefaultCustomerRepository
) {
    /**
     * This is a member extension operator, so it can only be called where both this block and a
     * CoroutineScope are receivers.
     */
    suspend operator fun CoroutineScope.invoke(): Result<Customer> {
        // Declared without a value because every branch of both when blocks either assigns it or
        // returns, which lets the read after them compile.
        val customerAsDto: Parking4411CustomerDto
        val response = if (customerNumber == null) {
            DefaultCustomerRepository.logger.info("Fetching customer of type 'easy'...")
            // apply logs the wrapper and returns it unchanged, so the when below checks the same
            // result.
            val wrapper = safeApiCall(0) { repository.api.customers() }.apply {
                    // Log our results
                    log(ServiceLocator.getEventTracker().getLogger(LogCategory.PARKING))
                }
            when (wrapper) {
                is ResultWrapper.Success.EmptyResponse -> {
                    DefaultCustomerRepository.logger.info("Response was success, but no data was given")
                    return Result.failure(
                        CustomerException.CustomerNotFoundException(
                            "Request came back with data, but it was null"
                        )
                    )
                }

                is ResultWrapper.Success.ResponseWithData -> {
                    // Only the first match counts. For a list typed [business, easy, easy], the
                    // second entry is taken.
                    customerAsDto = wrapper.data.content.firstOrNull {
                        it.type == "easy"
                    } ?: return Result.failure(
                        CustomerException.CustomerNotFoundException(
                            "Request came back with data, but no customer of type 'easy' was found"
                        )
                    )
                }

                is ResultWrapper.Error ->
                    return Result.failure(
                        CustomerException.CustomerFetchFailedException(
                            code = wrapper.code,
                            errorBody = wrapper.errorBody,
                            message = wrapper.message
                        )
                    )

                is ResultWrapper.Exception -> return Result.failure(wrapper.exception)
            }
        } else {
            DefaultCustomerRepository.logger.info("Fetching customer $customerNumber...")
            val wrapper = safeApiCall(0) { repository.api.customer(customerNumber) }
            // The debug message is written before the event-tracker log and before the separate
            // success or error line below.
            DefaultCustomerRepository.logger.info("Server responded to customer fetching with `${wrapper.debugMessage()}`")
            wrapper.apply {
                // Log our results
                log(ServiceLocator.getEventTracker().getLogger(LogCategory.PARKING))
            }
            if (wrapper is ResultWrapper.Success.ResponseWithData) {
                DefaultCustomerRepository.logger.info("Fetched customer $customerNumber as ${wrapper.data.content} successfully!")
            } else {
                DefaultCustomerRepository.logger.error("Failed to fetch customer $customerNumber! `${wrapper.debugMessage()}`")
            }
            when (wrapper) {
                is ResultWrapper.Success.EmptyResponse -> {
                    return Result.failure(
                        CustomerException.CustomerNotFoundException(
                            "Request was successful, but came back empty"
                        )
                    )
                }

                is ResultWrapper.Success.ResponseWithData -> {
                    // Unlike the list path, the content here can be null, so a successful response
                    // can still yield not-found.
                    customerAsDto = wrapper.data.content ?: return Result.failure(
                        CustomerException.CustomerNotFoundException(
                            "Request came back with data, but it was null"
                        )
                    )
                }

                is ResultWrapper.Error ->
                    return Result.failure(
                        CustomerException.CustomerFetchFailedException(
                            code = wrapper.code,
                            errorBody = wrapper.errorBody,
                            message = wrapper.message
                        )
                    )

                is ResultWrapper.Exception -> return Result.failure(wrapper.exception)
            }
        }

        // Saving happens before encodePersonalData is called, so the repository receives the DTO
        // as the API returned it. An exception thrown while saving or mapping is not wrapped in a
        // Result.
        repository.saveCustomerInfo(customerAsDto)
        return Result.success(
            CustomerEntityMapper.mapFromEntity(
                customerAsDto.encodePersonalData()
            )
        )
    }
}

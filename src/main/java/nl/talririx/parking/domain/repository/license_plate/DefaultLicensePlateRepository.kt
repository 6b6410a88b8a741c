/*
 * Keeps license plates in step between the parking server and the local database. Server calls
 * (add, delete, fetch, toggle) run through safeApiCall, and each resulting ResultWrapper becomes a
 * Kotlin Result. Of these, only delete and fetch also write locally on success. Local reads are
 * dao Flows mapped to domain LicensePlate through entityMapper, and the most-recently-used queries
 * are derived from getAll by sorting on lastUsed. Local writes are upserts, and update stamps
 * lastUsed with the current time.
 */
package nl.talririx.parking.domain.repository.license_plate

import java.util.Date
import javax.inject.Inject
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import alerts2.LoggerProvider
import logging.LogCategory
import app.network.safeApiCall
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Customer
import nl.talririx.parking.domain.model.LicensePlate
import nl.talririx.parking.domain.model.LicensePlateNew
import nl.talririx.parking.domain.model.Parking4411Error
import nl.talririx.parking.domain.model.customer.CustomerException
import nl.talririx.parking.domain.model.license_plate.LicensePlateException
import nl.talririx.parking.domain.util.Logger
import app.services.ServiceLocator as LogSetup

/**
 * Repository for accessing and handling all data related to license plate
 *
 * @property dao Data Access Object for License Plate
 * @property api API service for the Parking feature
 */
class DefaultLicensePlateRepository @Inject constructor(
  val dao: LicensePlateDao,
  private val api: ParkingApiService
) : LicensePlateRepository {

  /**
   * Converts between domain LicensePlate and Parking4411LicensePlateDto for local reads and
   * writes; fetchLicensePlates uses LicensePlateEntityMapperNew for its returned list.
   */
  val entityMapper = LicensePlateEntityMapper

  override suspend fun addLicensePlate(customer: Customer, licensePlate: LicensePlate, phoneNumber: String): Result<Unit> {
    logger.info("Attempting to add license plate `$licensePlate`")
    // The plate's Int country is turned into an uppercase country code for the request. Nothing is
    // written to the local database by this method.
    val wrapper = safeApiCall { api.addLicensePlate(customer.number, licensePlate.licensePlate, UserCountries.getCountryCode(licensePlate.country).uppercase(), phoneNumber) }
    logger.info("Server responded to add license plate `$licensePlate` attempt with response: ${wrapper.debugMessage()}")

    // Only a response with data counts as success for logging, so an EmptyResponse is logged as an
    // error but is still returned as success below.
    val wasSuccessful = wrapper is ResultWrapper.Success.ResponseWithData

    if (wasSuccessful) {
      logger.info("Successfully added license plate `$licensePlate` to customer `${customer.number}`!")
    } else {
      logger.error("Failed to add license plate `$licensePlate` to customer `${customer.number}`! Server responded with ${wrapper.getResultCode()} - ${wrapper.debugMessage()}")
    }

    // A failure is returned only when the wrapper is neither kind of Success, so the when below
    // sees just Error or Exception.
    return if (!wasSuccessful && wrapper !is ResultWrapper.Success.EmptyResponse) {
      when (wrapper) {
        is ResultWrapper.Error -> Result.failure(LicensePlateException.AddLicensePlateFailedException(wrapper.code, wrapper.errorBody, wrapper.message))
        is ResultWrapper.Exception -> Result.failure(wrapper.exception)
        else -> throw NoWhenBranchMatchedException()
      }
    } else Result.success(Unit)
  }

  /**
   * Deletes all license plates from local database only
   */
  override suspend fun deleteAll() {
    // Deletes entries one at a time for each list the getAll flow emits. The call returns only
    // once that flow completes.
    getAll().collect { list->
      list.forEach { licensePlate ->
        dao.delete(entityMapper.mapToEntity(licensePlate))
      }
    }
  }

  override suspend fun deleteLicensePlate(customer: Customer, licensePlate: String): Result<Unit> {
    logger.info("Attempting to delete license plate `$licensePlate`")
    val wrapper = safeApiCall { api.deleteLicencePlate(customer.number, licensePlate) }
    logger.info("Server responded to delete license plate `$licensePlate` attempt with response: ${wrapper.debugMessage()}")

    // The local row is removed only after the server reports either kind of success; on Error or
    // Exception the local plate stays.
    return when (wrapper) {
      is ResultWrapper.Success.EmptyResponse,
      is ResultWrapper.Success.ResponseWithData -> {
        // Deletes by plate number alone, so stored plates with that number in any country are
        // affected.
        dao.deleteByLicensePlateNumber(licensePlate)
        Result.success(Unit)
      }
      is ResultWrapper.Error -> Result.failure(LicensePlateException.DeleteLicensePlateFailedException(wrapper.code, wrapper.errorBody, wrapper.message))
      is ResultWrapper.Exception -> Result.failure(wrapper.exception)
    }
  }
  override suspend fun fetchLicensePlates(customer: Customer): Result<List<LicensePlateNew>> {

    logger.info("Fetching license plates for customer number ${customer.number}...")
    val wrapper = safeApiCall {
      api.licensePlatesNew(customer.number)
    }
    logger.info("Server responded for ${customer.number} with response: ${wrapper.debugMessage()}")
    // Makes sure the service locator is set up before LoggerProvider is asked for the parking
    // logger.
    LogSetup.ensureInitialized()
    wrapper.log(LoggerProvider.getLogger(LogCategory.PARKING))

    // Error and Exception return early, which skips the local upsert below.
    val mapped = when (wrapper) {
      is ResultWrapper.Success.EmptyResponse -> {
        logger.info("License plates for customer ${customer.number} found, but was empty!")
        emptyList()
      }

      is ResultWrapper.Success.ResponseWithData -> {
        logger.info("License plates for customer ${customer.number} found!\n${wrapper.data.content}")
        wrapper.data.content
      }

      is ResultWrapper.Error -> return Result.failure(
        CustomerException.FetchLicensePlateFailedException(wrapper.code, wrapper.errorBody, wrapper.message)
      )

      is ResultWrapper.Exception -> return Result.failure(wrapper.exception)
    }

    // Runs on the IO dispatcher because getRaw makes a blocking, non-suspending dao call for each
    // plate.
    withContext(Dispatchers.IO) {
      // Each server plate keeps the lastUsed of its matching local row, if there is one. For
      // example, a plate stored with yesterday's date keeps it, while a plate not yet stored gets
      // the current time. A null server country is saved as "".
      val entity = mapped.map {
        /**
         * fetch local license plate by id and country.
         */
        val item = getRaw(it.vehicle.licensePlate, UserCountries.fromCountryCode(it.vehicle.country))
        Parking4411LicensePlateDto(
          number = it.vehicle.licensePlate,
          name = it.name,
          country = it.vehicle.country ?: "",
          isCompanyCar = it.isCompanyCar,
          lastUsed = item?.lastUsed ?: Date()
        )
      }
      // Upsert only: local plates missing from the server response are not removed.
      dao.upsert(entity)
    }

    // The result comes from the server list, not from what was read back from the database.
    return Result.success(LicensePlateEntityMapperNew.mapFromEntityList(mapped))
  }


  override suspend fun get(licensePlate: String, country: Int): Flow<LicensePlate> {
    return dao.getByIdFlow(licensePlate, UserCountries.getCountryCode(country))
      .map { entityMapper.mapFromEntity(it) }
  }

  override fun getAll(): Flow<List<LicensePlate>> {
    return dao.getAll().map { entityMapper.mapFromEntityList(it) }
  }

  override suspend fun getByName(name: String): Flow<List<LicensePlate>> {
    return dao.getByName(name).map { entityMapper.mapFromEntityList(it) }
  }

  override suspend fun getMostRecentlyUsedCountry(): Flow<Int> {
    return getMostRecentlyUsedLicensePlate().map {
      // Emits 0 when no license plate is stored.
      it?.country ?: 0
    }
  }

  /**
   * Sorting by lastUsed descending puts the newest first; the result is null for an empty list.
   * Because the sort is stable, plates with equal timestamps keep the dao's order.
   */
  override fun getMostRecentlyUsedLicensePlate() = getAll().map {
    it.sortedByDescending { it.lastUsed }.firstOrNull()
  }


  /**
   * Blocking lookup by plate number and country code, so it should be called off the main thread,
   * as fetchLicensePlates does.
   */
  fun getRaw(licensePlate: String, country: Int): Parking4411LicensePlateDto? {
    return dao.getById(licensePlate, UserCountries.getCountryCode(country))
  }

  /**
   * Stores the plate with its lastUsed unchanged, unlike update.
   */
  override suspend fun insert(licensePlate: LicensePlate) {
    val dto = entityMapper.mapToEntity(licensePlate)
    dao.upsert(dto)
  }

  override suspend fun insertAll(licensePlates: List<LicensePlate>) {
    licensePlates.forEach { licensePlate ->
      insert(licensePlate)
    }
  }

  /**
   * Only tells the server; the local database is not changed.
   */
  override suspend fun licensePlateToggleNorsavex(vehicleId: String, isEnabled: Boolean): Result<Unit> {
    logger.info("Toggling vehicle ID $vehicleId for norsavex...")
    val wrapper = safeApiCall { api.licensePlateNorsavex(vehicleId, isEnabled) }
    logger.info("Server responded for $vehicleId with response: ${wrapper.debugMessage()}")



    return when (wrapper) {
      is ResultWrapper.Success.EmptyResponse -> Result.success(Unit)
      is ResultWrapper.Success.ResponseWithData -> {
        // A response with data can still report failure through its own isSuccessful flag.
        if (wrapper.data.isSuccessful) {
      Result.success(Unit)
    } else {

      // A status text equal to the known payment-method error gives the specific ANPR exception.
      // Any other failure becomes a generic AddLicensePlateFailedException with no error body and
      // an empty message.
      if (wrapper.data.status.text == Parking4411Error.ANPRSubscriptionNotAllowedForPaymentMethod.message) {
          Result.failure(
              LicensePlateException.AnprSubscriptionNotAllowedBecauseOfPaymentmethod(wrapper.data.status.text)
          )
      } else {
          Result.failure(
              LicensePlateException.AddLicensePlateFailedException(
                  wrapper.code,
                  null,
                  ""
              )
          )
      }
    }
  }

      is ResultWrapper.Error -> Result.failure(
              LicensePlateException.AddLicensePlateFailedException(
                  wrapper.code,
                  wrapper.errorBody,
                  wrapper.message
              )
          )

      is ResultWrapper.Exception -> Result.failure(wrapper.exception)
    }
  }

  override suspend fun update(licensePlate: LicensePlate) {
    // Setting lastUsed to now makes this plate the result of getMostRecentlyUsedLicensePlate.
    val dto = entityMapper.mapToEntity(licensePlate.copy(lastUsed = Date()))
    dao.upsert(dto)
  }

  /**
   * Each plate gets its own Date() when updated, so later plates in the list may end up with
   * slightly newer timestamps.
   */
  override suspend fun updateAll(licensePlates: List<LicensePlate>) {
    licensePlates.forEach { licensePlate ->
      update(licensePlate)
    }
  }

  companion object {
    private const val TAG = "[DefaultLicensePlateRepository]"
    /**
     * Each access sets the shared Logger's TAG to this class's tag before returning it.
     */
    private val logger get() = Logger.also { it.TAG = TAG }
  }
}

/*
 * Builds the parking feature's objects by hand: API services are made from a Context, DAOs are
 * read off a ParkingDatabase, and repositories are put together from those pieces. The object
 * keeps no state of its own, and each function only forwards to a factory, accessor or
 * constructor. Whether instances are shared therefore depends on what callers pass in and on those
 * factories. A caller has to get the database and API services first, because the DAO and
 * repository functions take them as arguments. Most repository functions return interface types,
 * but provideRunningSessionsObservable needs the concrete DefaultSessionRepository.
 */
package nl.talririx.parking.di

import android.content.Context

import nl.talririx.parking.data.api.ParkingAccountApi
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.data.database.ParkingTransactionProvider
import nl.talririx.parking.data.database.customer.dao.CustomerDao
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao
import nl.talririx.parking.data.database.location.geohash.ZoneGeoHashDao
import nl.talririx.parking.data.database.location.location.LocationDao
import nl.talririx.parking.data.database.location.zone.ZoneDao
import nl.talririx.parking.data.database.session.dao.SessionDao
import nl.talririx.parking.data.database.session.dao.SessionDetailsDao
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao
import nl.talririx.parking.domain.bus.RunningParkingSessionObservable
import nl.talririx.parking.domain.repository.account.AccountRepository
import nl.talririx.parking.domain.repository.account.DefaultAccountRepository
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.repository.license_plate.DefaultLicensePlateRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.parking.domain.repository.location.DefaultLocationRepository
import nl.talririx.parking.domain.repository.location.LocationRepository
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import nl.talririx.parking.domain.repository.session.SessionRepository

/**
 * Module for providing dependencies.
 */
object ParkingModule {

    /**
     * Provide account repository.
     */
    fun provideAccountRepository(
        api: ParkingApiService,
        accountApi: ParkingAccountApi
    ): AccountRepository {
        // Both services are passed by position: the general parking API goes first and the account
        // API second, so swapping the arguments would still compile only if the types matched.
        return DefaultAccountRepository(api, accountApi)
    }

    /** The account repository over the parking and account APIs made from [context]. */
    fun provideAccountRepository(context: Context): AccountRepository =
        provideAccountRepository(provideParkingApi(context), provideParkingAccountApi(context))

    /**
     * Provide customer dao.
     */
    fun provideCustomerDao(database: ParkingDatabase): CustomerDao {
        // Reads the DAO straight from the database passed in, so DAOs share a database only when
        // callers pass the same ParkingDatabase.
        return database.customerDao()
    }

    /**
     * Unlike the other DAO functions, this one returns the notifications DAO the customer
     * repository needs, read from the given database.
     */
    fun provideCustomerNotificationsDao(database: ParkingDatabase): CustomerNotificationsDao {
        return database.customerNotificationsDao()
    }

    /**
     * Provide customer repository.
     */
    fun provideCustomerRepository(
        context: Context,
        dao: CustomerDao,
        notificationsDao: CustomerNotificationsDao,
        paymentMethodDetailsDao: PaymentMethodDetailsDao,
        licensePlateDao: LicensePlateDao,
        sessionDao: SessionDao,
        api: ParkingApiService,
        transactionProvider: ParkingTransactionProvider,
    ): CustomerRepository {
        // Context goes in by position as the first constructor argument, and the DAOs and API go
        // in by name, so their order here does not have to match the constructor's.
        return DefaultCustomerRepository(
            context,
            dao = dao,
            paymentMethodDetailsDao = paymentMethodDetailsDao,
            customerNotificationsDao = notificationsDao,
            licensePlateDao = licensePlateDao,
            sessionDao = sessionDao,
            api = api,
        )
    }

    /**
     * Provide license plate dao.
     */
    fun provideLicensePlateDao(database: ParkingDatabase): LicensePlateDao {
        // Forwards to the database's licensePlateDao accessor without caching the result.
        return database.licensePlateDao()
    }

    /**
     * Provide license plate repository.
     */
    fun provideLicensePlateRepository(dao: LicensePlateDao, api: ParkingApiService): LicensePlateRepository {
        // Puts the local plate DAO together with the remote API service under their parameter
        // names.
        return DefaultLicensePlateRepository(
            dao = dao,
            api = api,
        )
    }

    /**
     * Provide location repository.
     */
    fun provideLocationRepository(
        api: ParkingApiService,
        zoneDao: ZoneDao,
        locationDao: LocationDao,
        geoHashDao: ZoneGeoHashDao,
    ): LocationRepository {
        // The zone, location and geohash DAOs are separate arguments, so the caller chooses their
        // source; provideParkingZoneDao, provideParkingLocationDao and
        // provideParkingZoneGeoHashDao read them from one ParkingDatabase.
        return DefaultLocationRepository(
            api = api,
            zoneDao = zoneDao,
            locationDao = locationDao,
            geoHashDao = geoHashDao,
        )
    }

    /**
     * Provide parking api.
     */
    fun provideParkingApi(context: Context): ParkingApiService {
        // Every call forwards to ParkingApiService.create with the given context, and whether an
        // instance is reused is left to that factory.
        return ParkingApiService.create(context)
    }

    /**
     * Provide parking account api.
     */
    fun provideParkingAccountApi(context: Context): ParkingAccountApi {
        // Made from the context the same way as the parking API, through the account API's own
        // create factory.
        return ParkingAccountApi.create(context)
    }

    /**
     * Provide parking database.
     */
    fun provideParkingDatabase(context: Context): ParkingDatabase {
        // Every DAO function, the transaction provider and the session repository take the
        // ParkingDatabase returned here.
        return ParkingDatabase.database(context)
    }

    /**
     * Provide parking location dao.
     */
    fun provideParkingLocationDao(database: ParkingDatabase): LocationDao {
        // Returns the location DAO that provideLocationRepository expects as locationDao.
        return database.locationDao()
    }

    /**
     * Provide parking transaction provider.
     */
    fun provideParkingTransactionProvider(database: ParkingDatabase): ParkingTransactionProvider {
        // A constructor call, so each call returns a new provider that wraps the database passed
        // in.
        return ParkingTransactionProvider(database)
    }

    /**
     * Provide parking zone dao.
     */
    fun provideParkingZoneDao(database: ParkingDatabase): ZoneDao {
        // Returns the zone DAO that provideLocationRepository expects as zoneDao.
        return database.zoneDao()
    }

    /**
     * Provide parking zone geo hash dao.
     */
    fun provideParkingZoneGeoHashDao(database: ParkingDatabase): ZoneGeoHashDao {
        // Returns the geohash DAO that provideLocationRepository expects as geoHashDao.
        return database.zoneGeoHashDao()
    }

    /**
     * Provide payment method details dao.
     */
    fun providePaymentMethodDetailsDao(database: ParkingDatabase): PaymentMethodDetailsDao {
        // Returns the DAO that provideCustomerRepository expects as paymentMethodDetailsDao.
        return database.paymentMethodDetailsDao()
    }

    /**
     * Provide running sessions observable.
     */
    fun provideRunningSessionsObservable(sessionRepository: DefaultSessionRepository): RunningParkingSessionObservable {
        // The parameter is the concrete DefaultSessionRepository, so the SessionRepository
        // returned by provideSessionRepository cannot be passed here without a cast.
        return RunningParkingSessionObservable(sessionRepository)
    }

    /**
     * Provide session dao.
     */
    fun provideSessionDao(database: ParkingDatabase): SessionDao {
        // Feeds both provideSessionRepository and provideCustomerRepository, which each take a
        // SessionDao.
        return database.sessionDao()
    }

    /**
     * Provide session details dao.
     */
    fun provideSessionDetailsDao(database: ParkingDatabase): SessionDetailsDao {
        // Returns the DAO that provideSessionRepository expects as sessionDetailsDao.
        return database.sessionDetailsDao()
    }

    /**
     * Provide session repository.
     */
    fun provideSessionRepository(
        api: ParkingApiService,
        dao: SessionDao,
        db: ParkingDatabase,
        sessionDetailsDao: SessionDetailsDao,
    ): SessionRepository {
        // Receives the database itself as well as DAOs, so db should be the same ParkingDatabase
        // the two DAOs were read from.
        return DefaultSessionRepository(
            api = api,
            dao = dao,
            sessionDetailsDao = sessionDetailsDao,
            db = db,
        )
    }

    /**
     * Provide norsavex session dao.
     */
    fun provideNorsavexSessionDao(database: ParkingDatabase): NorsavexSessionDao {
        // Forwards to the database's norsavexSessionDao accessor, and no repository function in
        // this object takes its result.
        return database.norsavexSessionDao()
    }
}

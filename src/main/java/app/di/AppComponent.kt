/*
 * Assembles the app's object graph by hand and hands each consumer a ready-built object for
 * parking, scheduled notifications, destination lookup and trip history. Most accessors are made
 * from smaller builders: parking repositories combine DAOs from database() with
 * createParkingApi(), trip bindings combine createTalveRaDataSource, createTripHistoryApi and
 * createTripSyncManager, and lookups pair a suggest service with locale-aware geocoding. Shared
 * objects come either from singletons held by other classes or from the DoubleCheck-wrapped
 * providers, whose ServiceProvider builds the value that an id selects. talveRaService caches its
 * own instance. The companion offers static builders that take the component as a parameter.
 */
package app.di

import app.account.AccountManager
import app.notifications.NotificationHelper
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.room.Room
import modules.ContextHolder
import appmodule.AppModule
import appstate.AppStateHolder
import app.quaranix.StartNavigationAutomaticallyUseCase
import networkmodule.NetworkModule
import app.commute.db.GalbeZoDao
import app.navigate.coroutines.GalbeZoLocalStore
import app.commute.CommuteTimeProvider
import databasemodule.DatabaseModule
import preferencesmodule.PreferencesModule
import locationmodule.LocationModule
import analyticsmodule.AnalyticsModule
import app.featureflags.FeatureAccessChecker
import app.featureflags.FeatureFlagsImpl
import geocoding.GeocodingSearch
import app.language.LanguageManager
import lba.config.LBAConfigImpl
import app.notify.LocalNotificationProvider
import app.contacts.ContactDestinationSource as LocalLookup
import app.contacts.DefaultContactAddressDataSource as LookupHistory
import logging2.AppLogger
import app.lookup.ChainedLookup as CombinedLookup
import app.lookup.ProviderLookup
import app.lookup.NavigationDestinationsSource
import app.location4.AppLocationService
import app.ui.components.Banner
import nl.talririx.features.quaranix.data.database.CommuteInformationDatabase
import nl.talririx.features.talvera.receivers.TripActionNotificationReceiver
import nl.talririx.lba.config.LBAConfig
import nl.talririx.local_notifications.data.local.dao.ScheduledNotificationsDao
import nl.talririx.local_notifications.data.source.local.LocalScheduledNotificationsDataSource
import nl.talririx.local_notifications.di.AlarmManagerModule_ProvideAlarmManagerFactory
import nl.talririx.local_notifications.di.DatabaseModule_ProvideScheduledNotificationsDaoFactory
import nl.talririx.local_notifications.provider.DefaultDateProvider
import nl.talririx.local_notifications.provider.DefaultPendingIntentProvider
import nl.talririx.local_notifications.provider.NotificationProvider
import nl.talririx.local_notifications.repository.DefaultScheduledNotificationsRepository
import nl.talririx.local_notifications.repository.ScheduledNotificationsRepository
import nl.talririx.local_notifications.scheduler.DefaultNotificationScheduler
import nl.talririx.local_notifications.scheduler.NotificationScheduler
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BlePairedDevicesManager
import nl.talririx.parking.data.api.ParkingApiService
import nl.talririx.parking.data.database.ParkingDatabase
import nl.talririx.parking.di.ParkingModule_ProvideCustomerDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideCustomerNotificationsDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideCustomerRepositoryFactory
import nl.talririx.parking.di.ParkingModule_ProvideLicensePlateDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideLicensePlateRepositoryFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingApiFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingDatabaseFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingLocationDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingTransactionProviderFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingZoneDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideParkingZoneGeoHashDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvidePaymentMethodDetailsDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideSessionDaoFactory
import nl.talririx.parking.di.ParkingModule_ProvideSessionDetailsDaoFactory
import nl.talririx.parking.domain.repository.NorsavexPreferencesRepository
import nl.talririx.parking.domain.repository.customer.CustomerRepository
import nl.talririx.parking.domain.repository.customer.DefaultCustomerRepository
import nl.talririx.parking.domain.repository.license_plate.DefaultLicensePlateRepository
import nl.talririx.parking.domain.repository.license_plate.LicensePlateRepository
import nl.talririx.parking.domain.repository.location.DefaultLocationRepository
import nl.talririx.parking.domain.repository.session.DefaultSessionRepository
import nl.talririx.receivers.bootcompleted.BootCompletedBroadcastReceiver
import nl.talririx.triphistory.data.api.FMTripHistoryApi
import nl.talririx.triphistory.data.db.FMTripDatabase
import nl.talririx.triphistory.domain.service.TripHistoryService
import notification.scheduling.HardCodedScheduledNotificationsDataSource
import notification.scheduling.TargetPropertiesValidator
import app.permissions.PermissionChecker as AppPermissionsManager
import app.permissions.PermissionValidator as PermissionsManager
import app.preferences.PreferencesRepository
import app.preferences2.PreferenceStore
import app.location.cache.CountrySettings
import app.location.cache.LocationCache
import app.services.ServiceLocator
import servicemodule.ServiceModule
import app.talvera.galbezo.GalbeZoEventRepository
import coroutinesmodule.CoroutinesModule
import repositorymodule.RepositoryModule
import usecasemodule.UseCaseModule
import app.suggest.SuggestClientFactory
import kotlinx.coroutines.Dispatchers
import com.google.common.collect.ImmutableSet
import app.triphistory.data.TripRepository
import vehicle.profile.VehicleProfileRepository
import app.notification.EndOfTripNotificationManager
import app.triphistory.data.TripHistoryRemoteDataSource
import app.triphistory.data.TripRepositoryImpl
import app.triphistory.data.TripSaver
import triphistory.odometer.RemoteOdometerDatasource as ApiTripSource
import triphistory.odometer.LocalOdometerDatasource as ProfileTripSource
import odometer.repository.DefaultOdometerRepository as TripSyncManager
import app.galtato.GenerateTripUseCase
import vehicle.profile.VehicleProfileRepository.Companion.holder as VehicleProfileStore
import app.whatsnew.WhatsNewInfoProvider
import dagger.internal.Preconditions

/**
 * Wires the object graph by hand. Plain accessors build new objects on every call; only the four
 * Provider fields go through ServiceProvider. Every Android-facing dependency casts
 * contextHolder.context to Context, so the holder must carry a Context before any accessor runs.
 */
class AppComponent(
    val contextHolder: ContextHolder,
    appModule: AppModule,
    val networkModule: NetworkModule,
    databaseModule: DatabaseModule,
    preferencesModule: PreferencesModule,
    locationModule: LocationModule,
    analyticsModule: AnalyticsModule,
    coroutinesModule: CoroutinesModule,
    val repositoryModule: RepositoryModule,
    serviceModule: ServiceModule,
    useCaseModule: UseCaseModule
) : AppComponent2() {

    /**
     * A reference to this component that retainedComponentBuilder and serviceComponentBuilder
     * store in the holders they create.
     */
    val self: AppComponent = this

    /**
     * Builds a new PreferencesRepository per call over the DataStore from
     * createPreferencesDataStore; getNorsavexPreferencesRepository wraps the same DataStore call.
     */
    override fun getSource(): PreferencesRepository = PreferencesRepository(
        createPreferencesDataStore()
    )

    /** The names the view-model component (ViewModelComponent) reads these bindings under. */
    fun source(): PreferencesRepository = getSource()

    /**
     * Goes through getDataSource2 to createSchedulerService, so every call yields a new
     * FeatureFlagsImpl over a new PreferencesRepository.
     */
    fun featureFlags(): FeatureFlagsImpl = getDataSource2()

    /**
     * Hands out the store from createPreferencesDataStore, so callers get the same null check as
     * the repositories built on it.
     */
    fun preferencesDataStore(): DataStore<Preferences> = createPreferencesDataStore()

    /**
     * Exposes the CombinedLookup from getDataSource3 under its NavigationDestinationsSource type,
     * and builds a new chain on every call.
     */
    fun chainedLookup(): NavigationDestinationsSource = getDataSource3()

    override fun registerBootReceiver(target: BootCompletedBroadcastReceiver) {
        createSchedulerService()
    }

    fun getDataSource2(): FeatureFlagsImpl {
        return createSchedulerService()
    }

    /**
     * Builds the destination lookup in two layers, LocalLookup and ProviderLookup, and combines
     * them with the local layer passed first. Both layers are given the same suggest service
     * instance.
     */
    override fun getDataSource3(): CombinedLookup {
        val context = contextHolder.context as Context
        val appPermissions = AppPermissionsManager
        // The suggest service is seeded with the last cached location and falls back to the first
        // recent location. It gets null when the cache holds neither, because firstOrNull returns
        // null on an empty list.
        val suggestService = SuggestClientFactory.createSuggestService(
            context, LocationCache.lastLocation ?: LocationCache.getRecentLocations().firstOrNull()
        )
        ServiceLocator.getDataRepository() as LanguageManager
        // Geocoding uses the app locale LanguageManager holds for this context.
        val locale = LanguageManager.appLocale(context)
        val geocodingSearch = GeocodingSearch(context, locale)
        val providerLookup = ProviderLookup(suggestService, geocodingSearch)
        val lookupHistory = LookupHistory(context)
        val featureAccessChecker = FeatureAccessChecker()
        val localLookup = LocalLookup(context, lookupHistory, suggestService, featureAccessChecker)
        return CombinedLookup(localLookup, providerLookup)
    }

    /**
     * Reads through the DoubleCheck provider, so every caller shares the one
     * StartNavigationAutomaticallyUseCase that ServiceProvider id 0 builds on first use.
     */
    override fun getDataSource(): StartNavigationAutomaticallyUseCase {
        return commuteRepositoryProvider.get()
    }

    /**
     * Member injection for the trip action receiver: each call assigns the receiver a freshly
     * built TripRepositoryImpl.
     */
    override fun handleTripAction(target: TripActionNotificationReceiver) {
        target.tripHistoryRepository = createTalveRaDataSource()
    }

    override fun getStore(): WhatsNewInfoProvider {
        return WhatsNewInfoProvider(
            contextHolder.context as Context
        )
    }

    override fun getNorsavexPreferencesRepository(): NorsavexPreferencesRepository = NorsavexPreferencesRepository(
        createPreferencesDataStore()
    )

    /**
     * Each call creates a new CloseIconHolder, and every such holder points back at this same
     * component.
     */
    override fun retainedComponentBuilder(): CloseIconHolder {
        val component = self
        val holder = CloseIconHolder()
        holder.component = component
        return holder
    }

    /**
     * If BleDeviceManager.getInstance returns null, checkNotNullFromProvides throws a
     * NullPointerException before LBAConfigImpl is built.
     */
    override fun lbaConfig(): LBAConfig {
        val context = contextHolder.context as Context
        val pairedDevicesManager: BlePairedDevicesManager = BleDeviceManager.getInstance(context)
        Preconditions.checkNotNullFromProvides(pairedDevicesManager)
        return LBAConfigImpl(
            context, pairedDevicesManager
        )
    }

    /**
     * Takes the license plate DAO from one database() call and pairs it with the parking API from
     * createParkingApi.
     */
    override fun licensePlateRepository(): DefaultLicensePlateRepository {
        val db = database()
        return DefaultLicensePlateRepository(
            ParkingModule_ProvideLicensePlateDaoFactory.provideLicensePlateDao(db),
            createParkingApi()
        )
    }

    /**
     * Each of the three DAOs comes from its own database() call and is passed next to the parking
     * API.
     */
    override fun locationRepository(): DefaultLocationRepository {
        return DefaultLocationRepository(
            createParkingApi(),
            ParkingModule_ProvideParkingZoneDaoFactory.provideParkingZoneDao(database()),
            ParkingModule_ProvideParkingLocationDaoFactory.provideParkingLocationDao(database()),
            ParkingModule_ProvideParkingZoneGeoHashDaoFactory.provideParkingZoneGeoHashDao(database())
        )
    }

    /**
     * Returns the app's LocalNotificationProvider, typed as the notification library's
     * NotificationProvider interface.
     */
    override fun notificationProvider(): NotificationProvider {
        return LocalNotificationProvider(contextHolder.context as Context)
    }

    override fun notificationScheduler(): NotificationScheduler = createDefaultNotificationScheduler()

    /**
     * createDefaultNotificationScheduler calls createScheduledNotificationsRepository itself. The
     * scheduler's repository is therefore a separate object from the one this accessor returns.
     */
    override fun notificationsRepository(): ScheduledNotificationsRepository = createScheduledNotificationsRepository()

    /**
     * Returns the AppPermissionsManager object itself, typed as PermissionsManager, so every call
     * yields the same object.
     */
    fun permissionsManager(): PermissionsManager {
        return AppPermissionsManager
    }

    /**
     * getSource, getNorsavexPreferencesRepository and preferencesDataStore all get their store
     * through this method. A null store from PreferenceStore throws a NullPointerException here
     * and never reaches a repository.
     */
    fun createPreferencesDataStore(): DataStore<Preferences> {
        val store = PreferenceStore.getDataStore(contextHolder.context as Context)
        Preconditions.checkNotNullFromProvides(store)
        return store
    }

    /**
     * Builds a FeatureFlagsImpl over a new PreferencesRepository from getSource.
     */
    fun createSchedulerService(): FeatureFlagsImpl {
        return FeatureFlagsImpl(
            getSource()
        )
    }

    /**
     * The same context is used for the scheduler, its AlarmManager and its PendingIntent provider.
     * The scheduler also gets a repository of its own from createScheduledNotificationsRepository.
     */
    fun createDefaultNotificationScheduler(): DefaultNotificationScheduler {
        val context = contextHolder.context as Context
        return DefaultNotificationScheduler(
            context,
            DefaultDateProvider(),
            createScheduledNotificationsRepository(),
            AlarmManagerModule_ProvideAlarmManagerFactory.provideAlarmManager(context),
            DefaultPendingIntentProvider(context)
        )
    }

    /**
     * DoubleCheck caches the first value that ServiceProvider id 0 returns. The commute use case,
     * its DAO wrapper and its geocoding are therefore built once per component, on the first
     * get().
     */
    val commuteRepositoryProvider: dagger.internal.Provider<StartNavigationAutomaticallyUseCase> = dagger.internal.DoubleCheck.provider<StartNavigationAutomaticallyUseCase>(ServiceProvider(this, 0))

    fun createParkingApi(): ParkingApiService = ParkingModule_ProvideParkingApiFactory.provideParkingApi(contextHolder.context as Context)

    /**
     * createTalveRaDataSource, createTripSyncManager and ServiceProvider id 2 each call this, so
     * each of them makes another FMTripHistoryApi.create call. A null result throws.
     */
    fun createTripHistoryApi(): FMTripHistoryApi {
        val context = contextHolder.context as Context
        val api = FMTripHistoryApi.create(context)
        Preconditions.checkNotNullFromProvides(api)
        return api
    }

    /**
     * Notifications come from HardCodedScheduledNotificationsDataSource and are stored through the
     * scheduled notifications DAO. TargetPropertiesValidator is given the account, BLE devices,
     * feature access and CountrySettings. The returned repository runs on the Dispatchers.Default dispatcher.
     */
    fun createScheduledNotificationsRepository(): DefaultScheduledNotificationsRepository {
        val context = contextHolder.context as Context
        // This DAO comes from the notification library's own DatabaseModule factory, which takes
        // the context, not from database().
        val dao: ScheduledNotificationsDao = DatabaseModule_ProvideScheduledNotificationsDaoFactory.provideScheduledNotificationsDao(context)
        val localDataSource = LocalScheduledNotificationsDataSource(dao)
        val remoteDataSource = HardCodedScheduledNotificationsDataSource()
        val accountManager = AccountManager.getInstance(context)
        // Each singleton lookup is checked for null before use, so a missing AccountManager or
        // BleDeviceManager throws here instead of inside TargetPropertiesValidator.
        Preconditions.checkNotNullFromProvides(accountManager)
        val bleDevicesManager = BleDeviceManager.getInstance(context)
        Preconditions.checkNotNullFromProvides(bleDevicesManager)
        val appFeatureAccessPermitter = FeatureAccessChecker()
        val triggerEventValidator = CountrySettings
        Preconditions.checkNotNullFromProvides(triggerEventValidator)
        val targetPropertiesValidator = TargetPropertiesValidator(
            context,
            accountManager,
            bleDevicesManager,
            appFeatureAccessPermitter,
            triggerEventValidator
        )
        val dispatcher = Dispatchers.Default
        Preconditions.checkNotNullFromProvides(dispatcher)
        return DefaultScheduledNotificationsRepository(localDataSource, remoteDataSource, targetPropertiesValidator, dispatcher)
    }

    /**
     * Builds the trip repository from two sources: TripSaver over FMTripDatabase's trip DAO, and
     * TripHistoryRemoteDataSource over a createTripHistoryApi result. handleTripAction,
     * talveRaService, talveRaRepository and generateTripUseCase each receive a separate
     * TripRepositoryImpl.
     */
    fun createTalveRaDataSource(): TripRepositoryImpl {
        val context = contextHolder.context as Context
        val tripDao = FMTripDatabase.DatabaseProvider.getDatabase(context).tripDao()
        Preconditions.checkNotNullFromProvides(tripDao)
        val localDataSource = TripSaver(tripDao)
        val api = createTripHistoryApi()
        val remoteDataSource = TripHistoryRemoteDataSource(api)
        return TripRepositoryImpl(context, localDataSource, remoteDataSource)
    }

    /** The one trip-history service of the app: the base service and trip logging's activation start and stop the same one. */
    private var talveRaServiceInstance: TripHistoryService? = null

    @Synchronized
    override fun talveRaService(): TripHistoryService {
        talveRaServiceInstance?.let { return it }
        val context = contextHolder.context as Context
        val tripSyncManager = createTripSyncManager()
        // The GalbeZoEventRepository comes from the DoubleCheck provider, so the service and
        // generateTripUseCase see the same instance. The trip repository, by contrast, is built
        // fresh.
        val galbeZoEventRepository = tripHistoryRepositoryProvider.get()
        val tripRepository = createTalveRaDataSource()
        val logger = AppLogger
        val dispatcher = Dispatchers.Default
        Preconditions.checkNotNullFromProvides(dispatcher)
        return TripHistoryService(
            context,
            tripSyncManager,
            galbeZoEventRepository,
            tripRepository,
            logger,
            dispatcher
        ).also { talveRaServiceInstance = it }
    }

    /**
     * Returns a new TripRepositoryImpl on each call. It is never the one held by the cached
     * talveRaService.
     */
    override fun talveRaRepository(): TripRepository {
        return createTalveRaDataSource()
    }

    /**
     * Pairs a local source over the vehicle profile store shared through provider id 1 with a
     * remote source over createTripHistoryApi. The sync manager itself is new on every call.
     */
    fun createTripSyncManager(): TripSyncManager {
        return TripSyncManager(ProfileTripSource(tripDataSourceProvider.get()), ApiTripSource(createTripHistoryApi()))
    }

    /** The odometer repository that the trip logging view models take (one new per model, as for the service). */
    fun createTripHistoryRepository(): TripSyncManager = createTripSyncManager()

    /**
     * Each call returns a new AutoStartHelper built around this component.
     */
    override fun serviceComponentBuilder(): AutoStartHelper = AutoStartHelper(self)

    override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()

    /**
     * Caches the VehicleProfileStore instance from id 1, so get() calls after the first skip
     * getInstance.
     */
    val tripDataSourceProvider: dagger.internal.Provider<VehicleProfileRepository> = dagger.internal.DoubleCheck.provider<VehicleProfileRepository>(ServiceProvider(this, 1))

    /**
     * Caches the GalbeZoEventRepository from id 2, so one repository, and the API it was built
     * with, serves the whole component.
     */
    val tripHistoryRepositoryProvider: dagger.internal.Provider<GalbeZoEventRepository> = dagger.internal.DoubleCheck.provider<GalbeZoEventRepository>(ServiceProvider(this, 2))

    /**
     * Caches NotificationHelper from id 3. generateTripUseCase reads it as the end-of-trip
     * notification manager.
     */
    val tripSettingsProvider: dagger.internal.Provider<EndOfTripNotificationManager> = dagger.internal.DoubleCheck.provider<EndOfTripNotificationManager>(ServiceProvider(this, 3))

    /**
     * The parking accessors call this once per DAO; for example, customerRepository makes five
     * calls.
     */
    override fun database(): ParkingDatabase {
        return ParkingModule_ProvideParkingDatabaseFactory.provideParkingDatabase(contextHolder.context as Context)
    }

    /**
     * Calls database() three times: once for each of the two DAOs, and once for the database that
     * DefaultSessionRepository receives between them.
     */
    override fun sessionRepository(): DefaultSessionRepository {
        val api = createParkingApi()
        val sessionDao = ParkingModule_ProvideSessionDaoFactory.provideSessionDao(database())
        val db = database()
        val sessionDetailsDao = ParkingModule_ProvideSessionDetailsDaoFactory.provideSessionDetailsDao(database())
        return DefaultSessionRepository(api, sessionDao, db, sessionDetailsDao)
    }

    /**
     * The argument types fix the order: customer, payment method details, customer notifications,
     * license plate and session DAOs, then the API. The companion's createCustomerRepository
     * passes the notifications DAO before the payment method one.
     */
    override fun customerRepository(): DefaultCustomerRepository {
        return DefaultCustomerRepository(
            contextHolder.context as Context,
            ParkingModule_ProvideCustomerDaoFactory.provideCustomerDao(database()),
            ParkingModule_ProvidePaymentMethodDetailsDaoFactory.providePaymentMethodDetailsDao(database()),
            ParkingModule_ProvideCustomerNotificationsDaoFactory.provideCustomerNotificationsDao(database()),
            ParkingModule_ProvideLicensePlateDaoFactory.provideLicensePlateDao(database()),
            ParkingModule_ProvideSessionDaoFactory.provideSessionDao(database()),
            createParkingApi()
        )
    }

    /**
     * Combines a new TripRepositoryImpl with three cached bindings: the vehicle profile store (id
     * 1), NotificationHelper (id 3) and GalbeZoEventRepository (id 2).
     */
    override fun generateTripUseCase(): GenerateTripUseCase {
        val contextHolderContext = contextHolder.context as Context
        val talveRaService = createTalveRaDataSource()
        val vehicleProfileRepository = tripDataSourceProvider.get()
        val endOfTripNotificationManager = tripSettingsProvider.get()
        val galbeZoEventRepository = tripHistoryRepositoryProvider.get()
        return GenerateTripUseCase(
            contextHolderContext,
            talveRaService,
            vehicleProfileRepository,
            endOfTripNotificationManager,
            galbeZoEventRepository
        )
    }

    // Resolves the scoped binding selected by providerId.
    class ServiceProvider<T>(
        val owner: AppComponent,
        val providerId: Int
    ) : dagger.internal.Provider<T> {

        /**
         * Id 0 builds the commute use case. Id 1 returns the VehicleProfileStore instance. Id 2
         * builds a GalbeZoEventRepositoryImpl over a new API. Id 3 returns NotificationHelper.
         * Any other id is a wiring error and throws AssertionError carrying the id.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val providerId = this.providerId
            when (providerId) {
                0 -> {
                    val component = owner
                    val context = component.contextHolder.context as Context
                    // Lazily creates the shared commute database with double-checked locking.
                    val lock = CommuteInformationDatabase.Companion
                    // The instance is read once outside the lock and again inside it. A thread
                    // that waited on the lock then finds the database the first thread stored and
                    // does not build a second one.
                    var database = CommuteInformationDatabase.instance
                    if (database == null) {
                        synchronized(lock) {
                            database = CommuteInformationDatabase.instance
                            if (database == null) {
                                // Room is built with the application context rather than the held
                                // context, so the database does not keep a shorter-lived context.
                                val applicationContext = context.applicationContext
                                database = Room.databaseBuilder(
                                    applicationContext,
                                    CommuteInformationDatabase::class.java,
                                    "commuteInformationDatabase"
                                ).build()
                                CommuteInformationDatabase.instance = database
                            }
                        }
                    }
                    // database is non-null at this point: either it was read as non-null, or the
                    // locked branch assigned it.
                    val commuteDao = database!!.commuteDao()
                    Preconditions.checkNotNullFromProvides(commuteDao)
                    val galbeZoDao = GalbeZoDao(commuteDao)
                    // The locale is read when the use case is first built. Because DoubleCheck
                    // caches the result, this GeocodingSearch keeps the locale that was current at
                    // the first get().
                    val localeContext = component.contextHolder.context as Context
                    ServiceLocator.getDataRepository() as LanguageManager
                    val locale = LanguageManager.appLocale(localeContext)
                    val geocodingSearch = GeocodingSearch(localeContext, locale)
                    val commuteTimeProvider = CommuteTimeProvider()
                    val galbeZoLocalStore = GalbeZoLocalStore(context, galbeZoDao, geocodingSearch, commuteTimeProvider)
                    return StartNavigationAutomaticallyUseCase(context, galbeZoLocalStore) as T
                }
                1 -> {
                    val component = owner
                    val repositoryModule = component.repositoryModule
                    val context = component.contextHolder.context as Context
                    // Returns the shared VehicleProfileStore for the context; a null instance
                    // throws.
                    val instance = VehicleProfileStore.getInstance(context)
                    Preconditions.checkNotNullFromProvides(instance)
                    return instance as T
                }
                2 -> {
                    val api = owner.createTripHistoryApi()
                    val networkModule = owner.networkModule
                    // Makes one more createTripHistoryApi call, in addition to those the other
                    // trip bindings make.
                    return GalbeZoEventRepository(api) as T
                }
                3 -> {
                    val instance = NotificationHelper
                    Preconditions.checkNotNullFromProvides(instance)
                    return instance as T
                }
                else -> throw AssertionError(providerId)
            }
        }
    }

    companion object {

        @JvmStatic
        fun createCustomerRepository(component: AppComponent): CustomerRepository {
            return ParkingModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(
                component.contextHolder.context as Context,
                ParkingModule_ProvideCustomerDaoFactory.provideCustomerDao(component.database()),
                ParkingModule_ProvideCustomerNotificationsDaoFactory.provideCustomerNotificationsDao(component.database()),
                ParkingModule_ProvidePaymentMethodDetailsDaoFactory.providePaymentMethodDetailsDao(component.database()),
                ParkingModule_ProvideLicensePlateDaoFactory.provideLicensePlateDao(component.database()),
                ParkingModule_ProvideSessionDaoFactory.provideSessionDao(component.database()),
                component.createParkingApi(),
                ParkingModule_ProvideParkingTransactionProviderFactory.provideParkingTransactionProvider(component.database())
            )
        }

        @JvmStatic
        fun createLicensePlateRepository(component: AppComponent): LicensePlateRepository {
            return ParkingModule_ProvideLicensePlateRepositoryFactory.provideLicensePlateRepository(
                ParkingModule_ProvideLicensePlateDaoFactory.provideLicensePlateDao(component.database()),
                component.createParkingApi()
            )
        }

        /** The app's toast (Banner), one per process. */
        @JvmStatic
        fun getSyncManager(component: AppComponent): Banner = Banner.getInstance(component.contextHolder.context as Context)

        @JvmStatic
        fun getLocationService(component: AppComponent): AppLocationService =
            AppLocationService.instance.getInstance(component.contextHolder.context as Context)

        @JvmStatic
        fun createProviderLookup(component: AppComponent): ProviderLookup {
            val context = component.contextHolder.context as Context
            val suggestService = SuggestClientFactory.createSuggestService(
                context, LocationCache.lastLocation ?: LocationCache.getRecentLocations().firstOrNull()
            )
            ServiceLocator.getDataRepository() as LanguageManager
            val locale = LanguageManager.appLocale(context)
            val geocodingSearch = GeocodingSearch(context, locale)
            return ProviderLookup(suggestService, geocodingSearch)
        }

        @JvmStatic
        fun provideAppStateHolder(component: AppComponent): AppStateHolder {
            val context = component.contextHolder.context as Context
            val instance = AppStateHolder.getInstance(context)
            Preconditions.checkNotNullFromProvides(instance)
            return instance
        }
    }
}

/*
 * Assembles a CustomerRepository for Dagger from eight dependencies: the Android Context, five
 * DAOs (customer, customer notifications, payment method details, license plate, session), the
 * ParkingApiService and a ParkingTransactionProvider. Each sits behind its own Provider until get
 * runs. Then all eight are resolved and passed in a fixed order to
 * ParkingModule.INSTANCE.provideCustomerRepository. Both get and the static
 * provideCustomerRepository reject a null repository.
 */
package nl.talririx.parking.di;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.ParkingTransactionProvider;
import nl.talririx.parking.data.database.customer.dao.CustomerDao;
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao;
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao;
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao;
import nl.talririx.parking.data.database.session.dao.SessionDao;
import nl.talririx.parking.domain.repository.customer.CustomerRepository;

public final class ParkingModule_ProvideCustomerRepositoryFactory implements Factory {
  /**
   * The fields hold providers, not values, so building the factory creates no dependency;
   * resolution happens on each get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CustomerDao> daoProvider;

  private final Provider<CustomerNotificationsDao> notificationsDaoProvider;

  private final Provider<PaymentMethodDetailsDao> paymentMethodDetailsDaoProvider;

  private final Provider<LicensePlateDao> licensePlateDaoProvider;

  private final Provider<SessionDao> sessionDaoProvider;

  private final Provider<ParkingApiService> apiProvider;

  private final Provider<ParkingTransactionProvider> transactionProvider;

  public ParkingModule_ProvideCustomerRepositoryFactory(Provider<Context> contextProvider,
      Provider<CustomerDao> daoProvider,
      Provider<CustomerNotificationsDao> notificationsDaoProvider,
      Provider<PaymentMethodDetailsDao> paymentMethodDetailsDaoProvider,
      Provider<LicensePlateDao> licensePlateDaoProvider, Provider<SessionDao> sessionDaoProvider,
      Provider<ParkingApiService> apiProvider,
      Provider<ParkingTransactionProvider> transactionProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.notificationsDaoProvider = notificationsDaoProvider;
    this.paymentMethodDetailsDaoProvider = paymentMethodDetailsDaoProvider;
    this.licensePlateDaoProvider = licensePlateDaoProvider;
    this.sessionDaoProvider = sessionDaoProvider;
    this.apiProvider = apiProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public CustomerRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in constructor order,
    // context first and transaction provider last. A provider that throws leaves the ones after it
    // unqueried.
    return provideCustomerRepository(contextProvider.get(), daoProvider.get(), notificationsDaoProvider.get(), paymentMethodDetailsDaoProvider.get(), licensePlateDaoProvider.get(), sessionDaoProvider.get(), apiProvider.get(), transactionProvider.get());
  }

  public static ParkingModule_ProvideCustomerRepositoryFactory create(
      Provider<Context> contextProvider, Provider<CustomerDao> daoProvider,
      Provider<CustomerNotificationsDao> notificationsDaoProvider,
      Provider<PaymentMethodDetailsDao> paymentMethodDetailsDaoProvider,
      Provider<LicensePlateDao> licensePlateDaoProvider, Provider<SessionDao> sessionDaoProvider,
      Provider<ParkingApiService> apiProvider,
      Provider<ParkingTransactionProvider> transactionProvider) {
    return new ParkingModule_ProvideCustomerRepositoryFactory(contextProvider, daoProvider, notificationsDaoProvider, paymentMethodDetailsDaoProvider, licensePlateDaoProvider, sessionDaoProvider, apiProvider, transactionProvider);
  }

  /**
   * Takes instances that are already resolved, so it skips the providers entirely and repeats the
   * module call and null check that get uses.
   */
  public static CustomerRepository provideCustomerRepository(Context context, CustomerDao dao,
      CustomerNotificationsDao notificationsDao,
      PaymentMethodDetailsDao paymentMethodDetailsDao, LicensePlateDao licensePlateDao,
      SessionDao sessionDao, ParkingApiService api, ParkingTransactionProvider transactionProvider) {
    CustomerRepository repository = ParkingModule.INSTANCE.provideCustomerRepository(context, dao, notificationsDao, paymentMethodDetailsDao, licensePlateDao, sessionDao, api, transactionProvider);
    // A null repository from the module raises NullPointerException here, so injection never
    // receives null.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}

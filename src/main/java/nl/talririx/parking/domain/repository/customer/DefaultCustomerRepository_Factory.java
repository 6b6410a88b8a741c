/*
 * Supplies DefaultCustomerRepository objects for injection: the factory stores seven providers (an
 * Android Context, five database DAOs and the API service), and get() asks each for a value and
 * passes them to newInstance, which calls the repository constructor. create is a static entry
 * point that only wraps this class's constructor. Nothing is cached, so each get() builds a new
 * repository from whatever the providers return at that moment.
 */
package nl.talririx.parking.domain.repository.customer;

import android.content.Context;

import dagger.internal.Provider;

import nl.talririx.parking.data.api.ParkingApiService;
import nl.talririx.parking.data.database.customer.dao.CustomerDao;
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao;
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao;
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao;
import nl.talririx.parking.data.database.session.dao.SessionDao;

public final class DefaultCustomerRepository_Factory implements Provider {
  /**
   * Kept as a provider like the other dependencies, so the Context is only fetched when get()
   * runs.
   */
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Provider of the CustomerDao; the matching constructor and newInstance parameter is simply
   * named dao.
   */
  private final javax.inject.Provider<CustomerDao> daoProvider;

  private final javax.inject.Provider<PaymentMethodDetailsDao> paymentMethodDetailsDaoProvider;

  private final javax.inject.Provider<CustomerNotificationsDao> customerNotificationsDaoProvider;

  private final javax.inject.Provider<LicensePlateDao> licensePlateDaoProvider;

  private final javax.inject.Provider<SessionDao> sessionDaoProvider;

  private final javax.inject.Provider<ParkingApiService> apiProvider;

  public DefaultCustomerRepository_Factory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CustomerDao> daoProvider,
      javax.inject.Provider<PaymentMethodDetailsDao> paymentMethodDetailsDaoProvider,
      javax.inject.Provider<CustomerNotificationsDao> customerNotificationsDaoProvider,
      javax.inject.Provider<LicensePlateDao> licensePlateDaoProvider,
      javax.inject.Provider<SessionDao> sessionDaoProvider,
      javax.inject.Provider<ParkingApiService> apiProvider) {
    this.contextProvider = contextProvider;
    this.daoProvider = daoProvider;
    this.paymentMethodDetailsDaoProvider = paymentMethodDetailsDaoProvider;
    this.customerNotificationsDaoProvider = customerNotificationsDaoProvider;
    this.licensePlateDaoProvider = licensePlateDaoProvider;
    this.sessionDaoProvider = sessionDaoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public DefaultCustomerRepository get() {
    // Providers are queried left to right in constructor order, from Context through SessionDao to
    // the API service; if one throws, the later ones are not asked and no repository is built.
    return newInstance(contextProvider.get(), daoProvider.get(), paymentMethodDetailsDaoProvider.get(), customerNotificationsDaoProvider.get(), licensePlateDaoProvider.get(), sessionDaoProvider.get(), apiProvider.get());
  }

  public static DefaultCustomerRepository_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<CustomerDao> daoProvider,
      javax.inject.Provider<PaymentMethodDetailsDao> paymentMethodDetailsDaoProvider,
      javax.inject.Provider<CustomerNotificationsDao> customerNotificationsDaoProvider,
      javax.inject.Provider<LicensePlateDao> licensePlateDaoProvider,
      javax.inject.Provider<SessionDao> sessionDaoProvider,
      javax.inject.Provider<ParkingApiService> apiProvider) {
    // Passes the seven providers through unchanged; their order must match the constructor's
    // parameter list.
    return new DefaultCustomerRepository_Factory(contextProvider, daoProvider, paymentMethodDetailsDaoProvider, customerNotificationsDaoProvider, licensePlateDaoProvider, sessionDaoProvider, apiProvider);
  }

  /**
   * Builds from ready values, skipping the provider lookups; the seven arguments go to the
   * constructor in the same order as they are declared here.
   */
  public static DefaultCustomerRepository newInstance(Context context, CustomerDao dao,
      PaymentMethodDetailsDao paymentMethodDetailsDao,
      CustomerNotificationsDao customerNotificationsDao, LicensePlateDao licensePlateDao,
      SessionDao sessionDao, ParkingApiService api) {
    return new DefaultCustomerRepository(context, dao, paymentMethodDetailsDao, customerNotificationsDao, licensePlateDao, sessionDao, api);
  }
}

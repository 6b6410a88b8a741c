/*
 * Supplies a CustomerNotificationsDao for Dagger: get pulls the ParkingDatabase from its provider
 * and hands it to ParkingModule.INSTANCE, and the result is checked for null before it is
 * returned.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao;

public final class ParkingModule_ProvideCustomerNotificationsDaoFactory implements Factory {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideCustomerNotificationsDaoFactory(
      Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomerNotificationsDao get() {
    return provideCustomerNotificationsDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideCustomerNotificationsDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideCustomerNotificationsDaoFactory(databaseProvider);
  }

  /**
   * Callable without a factory instance, so code that already holds a ParkingDatabase gets the DAO
   * with the same null check and no Provider.
   */
  public static CustomerNotificationsDao provideCustomerNotificationsDao(
      ParkingDatabase database) {
    CustomerNotificationsDao dao = ParkingModule.INSTANCE.provideCustomerNotificationsDao(database);
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

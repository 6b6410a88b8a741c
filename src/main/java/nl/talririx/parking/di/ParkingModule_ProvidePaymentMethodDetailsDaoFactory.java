/*
 * Supplies a PaymentMethodDetailsDao: get() resolves a ParkingDatabase through the injected
 * provider and passes it to the static providePaymentMethodDetailsDao, which delegates to
 * ParkingModule.INSTANCE.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao;

public final class ParkingModule_ProvidePaymentMethodDetailsDaoFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvidePaymentMethodDetailsDaoFactory(
      Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * No instance is stored here, so every call resolves the database and asks the module again.
   */
  @Override
  public PaymentMethodDetailsDao get() {
    return providePaymentMethodDetailsDao(databaseProvider.get());
  }

  public static ParkingModule_ProvidePaymentMethodDetailsDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvidePaymentMethodDetailsDaoFactory(databaseProvider);
  }

  public static PaymentMethodDetailsDao providePaymentMethodDetailsDao(ParkingDatabase database) {
    PaymentMethodDetailsDao dao = ParkingModule.INSTANCE.providePaymentMethodDetailsDao(database);
    // Throws NullPointerException if the module returns null, keeping null out of the injected
    // PaymentMethodDetailsDao.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

/*
 * Supplies a CustomerDao for Dagger by taking the ParkingDatabase from its provider and asking
 * ParkingModule.INSTANCE for the DAO on it.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.customer.dao.CustomerDao;

public final class ParkingModule_ProvideCustomerDaoFactory implements Factory {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideCustomerDaoFactory(Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CustomerDao get() {
    // Resolves the database on each call and keeps no reference to the DAO it returns.
    return provideCustomerDao(databaseProvider.get());
  }

  public static ParkingModule_ProvideCustomerDaoFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideCustomerDaoFactory(databaseProvider);
  }

  public static CustomerDao provideCustomerDao(ParkingDatabase database) {
    CustomerDao dao = ParkingModule.INSTANCE.provideCustomerDao(database);
    // Throws NullPointerException if the module yields null.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}

/*
 * Supplies a ParkingTransactionProvider built from the ParkingDatabase: get() resolves the
 * database through the injected provider, and the static provideParkingTransactionProvider obtains
 * the object from ParkingModule.INSTANCE and checks it.
 */
package nl.talririx.parking.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;


import nl.talririx.parking.data.database.ParkingDatabase;
import nl.talririx.parking.data.database.ParkingTransactionProvider;

public final class ParkingModule_ProvideParkingTransactionProviderFactory implements dagger.internal.Provider {
  private final Provider<ParkingDatabase> databaseProvider;

  public ParkingModule_ProvideParkingTransactionProviderFactory(
      Provider<ParkingDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The database provider is queried on each call and nothing is stored here, so repeated calls
   * each go through the module method again.
   */
  @Override
  public ParkingTransactionProvider get() {
    return provideParkingTransactionProvider(databaseProvider.get());
  }

  public static ParkingModule_ProvideParkingTransactionProviderFactory create(
      Provider<ParkingDatabase> databaseProvider) {
    return new ParkingModule_ProvideParkingTransactionProviderFactory(databaseProvider);
  }

  public static ParkingTransactionProvider provideParkingTransactionProvider(
      ParkingDatabase database) {
    ParkingTransactionProvider provider = ParkingModule.INSTANCE.provideParkingTransactionProvider(database);
    // A null from the module method becomes a NullPointerException here rather than a null handed
    // to dependents.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}

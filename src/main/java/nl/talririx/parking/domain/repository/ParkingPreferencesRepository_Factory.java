/*
 * Supplies ParkingPreferencesRepository objects for injection: get() takes a DataStore of
 * Preferences from the stored provider and passes it to newInstance, which calls the constructor;
 * create only wraps this class's constructor.
 */
package nl.talririx.parking.domain.repository;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Provider;

public final class ParkingPreferencesRepository_Factory implements Provider {
  private final javax.inject.Provider<DataStore<Preferences>> dataStoreProvider;

  public ParkingPreferencesRepository_Factory(
      javax.inject.Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ParkingPreferencesRepository get() {
    // Each call builds a new repository; whether they share one DataStore depends on the provider.
    return newInstance(dataStoreProvider.get());
  }

  public static ParkingPreferencesRepository_Factory create(
      javax.inject.Provider<DataStore<Preferences>> dataStoreProvider) {
    return new ParkingPreferencesRepository_Factory(dataStoreProvider);
  }

  public static ParkingPreferencesRepository newInstance(
      DataStore<Preferences> dataStore) {
    return new ParkingPreferencesRepository(dataStore);
  }
}
